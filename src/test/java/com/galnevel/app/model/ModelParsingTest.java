/*
 * Builds JSON objects shaped like the server's post and term answers, passes them to the model
 * constructors, and checks which fields are required (a missing one throws JSONException), how
 * departure dates are formatted, which embedded image size each model picks and what fallback
 * applies. EventDetails and Category are also written to a Parcel and read back through their
 * CREATOR to check that their fields survive. The tour helper supplies the fields shared by the
 * tour-like models, and each case adds fields to it or removes them.
 */
package com.galnevel.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules by which the models read the WordPress answers. */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    /**
     * Image URL JEvent falls back to when no usable medium image is embedded.
     */
    private static final String LOGO = "http://galnevel.it/wp-content/uploads/2020/04/logo_vcs.png";
    /**
     * Featured media with both a medium and a large size: JEvent and TourType pick medium,
     * EventDetails picks large.
     */
    private static final String MEDIA = "{\"wp:featuredmedia\":[{\"media_details\":{\"sizes\":{"
            + "\"medium\":{\"source_url\":\"m.png\"},\"large\":{\"source_url\":\"l.png\"}}}}]}";

    /**
     * extra is spliced in raw before the closing brace, so it must be empty or start with a comma.
     */
    private static JSONObject tour(String extra) throws JSONException {
        return new JSONObject("{\"id\":7,\"title\":{\"rendered\":\"Roma\"},\"excerpt\":{\"rendered\":\"e\"},"
                + "\"tour_price\":\"€ 10\",\"address\":\"Roma\",\"duration_day\":\"1 giorno\"" + extra + "}");
    }

    @Test
    public void tourEventsNeedTheirFieldsFormatTheDateAndFallBackToTheLogo() throws JSONException {
        JSONObject noPrice = tour("");
        noPrice.remove("tour_price");
        assertThrows(JSONException.class, () -> new JEvent(noPrice));

        // From the st_tour_type array [507,506] only the first id is kept, as the string "507".
        JEvent dated = new JEvent(tour(",\"data_di_partenza\":\"20270110\",\"st_tour_type\":[507,506],\"_embedded\":" + MEDIA));
        // The yyyyMMdd value 20270110 becomes 10-01-2027 after a fixed prefix.
        assertEquals("Prossima data: 10-01-2027", dated.getDate());
        assertEquals("507", dated.getTourTypeId());
        assertEquals("m.png", dated.getImageUrl());

        // An empty departure date gives a prompt instead of a date, and the absence of _embedded
        // gives the logo.
        JEvent undated = new JEvent(tour(",\"data_di_partenza\":\"\""));
        assertEquals("Scegli una data", undated.getDate());
        assertEquals(LOGO, undated.getImageUrl());
        // Media with no media_details also falls back to the logo rather than throwing.
        assertEquals(LOGO, new JEvent(tour(",\"_embedded\":{\"wp:featuredmedia\":[{\"id\":1}]}")).getImageUrl());
    }

    @Test
    public void eventDetailsTakeTheLargeEmbeddedImageAndKeepTheirLinkInAParcel() throws JSONException {
        EventDetails details = new EventDetails(tour(",\"link\":\"http://x/\",\"_embedded\":" + MEDIA));
        assertEquals("l.png", details.getImageUrl());
        // The parcel is rewound to position 0 after writing; without that, reading would start
        // past the written data.
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EventDetails restored = EventDetails.CREATOR.createFromParcel(parcel);
        assertEquals("http://x/", restored.getLink());
        assertEquals("l.png", restored.getImageUrl());
        // Unlike JEvent, EventDetails has no logo fallback: without embedded media its image is
        // null.
        assertNull(new EventDetails(tour("")).getImageUrl());
        JSONObject noExcerpt = tour("");
        noExcerpt.remove("excerpt");
        assertThrows(JSONException.class, () -> new EventDetails(noExcerpt));
    }

    @Test
    public void transfersFormatTheDepartureInItalianOrSayItIsMissing() throws JSONException {
        // 20270105 is shown as the day and the Italian month name, with no year; a missing date
        // gives a fixed text.
        assertEquals("5 gennaio", new Transfers(tour(",\"data_di_partenza\":\"20270105\"")).getDate());
        assertEquals("non disponibile", new Transfers(tour("")).getDate());
    }

    @Test
    public void termsReadTheirNameImageAndChildren() throws JSONException {
        TourType term = new TourType(new JSONObject("{\"id\":3630,\"name\":\"Pacchetti\",\"_embedded\":" + MEDIA + "}"));
        assertEquals("Pacchetti", term.getName());
        assertEquals("m.png", term.getImageUrl());
        // A tour object has no name field, yet still yields "Roma" as the name.
        assertEquals("Roma", new TourType(tour("")).getName());

        // The image comes from acf.tour_format_image and hasChildren from acf.haschildren; without
        // acf, hasChildren is false.
        Concert parent = new Concert(new JSONObject("{\"id\":3640,\"name\":\"Arena\",\"acf\":{\"tour_format_image\":\"a.png\",\"haschildren\":true}}"));
        assertTrue(parent.hasChildren());
        assertEquals("a.png", parent.getImageUrl());
        assertFalse(new Concert(new JSONObject("{\"id\":3639,\"name\":\"Opera\"}")).hasChildren());

        ConcertByDates date = new ConcertByDates(new JSONObject("{\"id\":3641,\"name\":\"12 luglio\",\"description\":\"Verona\"}"));
        // The search string joins name and description with one space.
        assertEquals("12 luglio Verona", date.getSearchString());
        assertThrows(JSONException.class, () -> new ConcertByDates(new JSONObject("{\"id\":1}")));
    }

    @Test
    public void categoriesAreCitiesThatSurviveAParcel() throws JSONException {
        // Category is assignable to City and is read back through Category.CREATOR; a plain City
        // without a name throws.
        City category = new Category(new JSONObject("{\"id\":507,\"name\":\"Tour di Gruppo\",\"parent\":0}"));
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        City restored = Category.CREATOR.createFromParcel(parcel);
        assertEquals(507, restored.getId());
        assertEquals("Tour di Gruppo", restored.getName());
        assertThrows(JSONException.class, () -> new City(new JSONObject("{\"id\":1}")));
    }

    @Test
    public void theCityFilterEndsWithEveryCity() {
        // One entry per element of FilterType.cities, and entry 5 reads "Tutti".
        assertEquals(FilterType.cities.length, FilterType.getFilterCityList().size());
        assertEquals("Tutti", FilterType.getFilterCityList().get(5).getName());
    }
}
