package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {
        public static final int ambientEnabled = 2130968624;
        public static final int backgroundColor = 2130968646;
        public static final int cameraBearing = 2130968718;
        public static final int cameraMaxZoomPreference = 2130968719;
        public static final int cameraMinZoomPreference = 2130968720;
        public static final int cameraTargetLat = 2130968721;
        public static final int cameraTargetLng = 2130968722;
        public static final int cameraTilt = 2130968723;
        public static final int cameraZoom = 2130968724;
        public static final int latLngBoundsNorthEastLatitude = 2130969178;
        public static final int latLngBoundsNorthEastLongitude = 2130969179;
        public static final int latLngBoundsSouthWestLatitude = 2130969180;
        public static final int latLngBoundsSouthWestLongitude = 2130969181;
        public static final int liteMode = 2130969277;
        public static final int mapColorScheme = 2130969282;
        public static final int mapId = 2130969283;
        public static final int mapType = 2130969284;
        public static final int uiCompass = 2130969771;
        public static final int uiMapToolbar = 2130969772;
        public static final int uiRotateGestures = 2130969773;
        public static final int uiScrollGestures = 2130969774;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969775;
        public static final int uiTiltGestures = 2130969776;
        public static final int uiZoomControls = 2130969777;
        public static final int uiZoomGestures = 2130969778;
        public static final int useViewLifecycle = 2130969783;
        public static final int zOrderOnTop = 2130969814;

        private attr() {
        }
    }

    public static final class id {
        public static final int dark = 2131361965;
        public static final int follow_system = 2131362033;
        public static final int hybrid = 2131362055;
        public static final int light = 2131362099;
        public static final int none = 2131362190;
        public static final int normal = 2131362191;
        public static final int satellite = 2131362247;
        public static final int terrain = 2131362349;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] MapAttrs = {2130968624, 2130968646, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130969178, 2130969179, 2130969180, 2130969181, 2130969277, 2130969282, 2130969283, 2130969284, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969783, 2130969814};
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapColorScheme = 14;
        public static final int MapAttrs_mapId = 15;
        public static final int MapAttrs_mapType = 16;
        public static final int MapAttrs_uiCompass = 17;
        public static final int MapAttrs_uiMapToolbar = 18;
        public static final int MapAttrs_uiRotateGestures = 19;
        public static final int MapAttrs_uiScrollGestures = 20;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static final int MapAttrs_uiTiltGestures = 22;
        public static final int MapAttrs_uiZoomControls = 23;
        public static final int MapAttrs_uiZoomGestures = 24;
        public static final int MapAttrs_useViewLifecycle = 25;
        public static final int MapAttrs_zOrderOnTop = 26;

        private styleable() {
        }
    }
}
