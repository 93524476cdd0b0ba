package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968883;
        public static final int keylines = 2130969171;
        public static final int layout_anchor = 2130969186;
        public static final int layout_anchorGravity = 2130969187;
        public static final int layout_behavior = 2130969188;
        public static final int layout_dodgeInsetEdges = 2130969237;
        public static final int layout_insetEdge = 2130969247;
        public static final int layout_keyline = 2130969248;
        public static final int statusBarBackground = 2130969575;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131361890;
        public static final int end = 2131362011;
        public static final int left = 2131362096;
        public static final int none = 2131362190;
        public static final int right = 2131362240;
        public static final int start = 2131362317;
        public static final int top = 2131362371;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2131952730;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] CoordinatorLayout = {2130969171, 2130969575};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130969186, 2130969187, 2130969188, 2130969237, 2130969247, 2130969248};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {
        }
    }
}
