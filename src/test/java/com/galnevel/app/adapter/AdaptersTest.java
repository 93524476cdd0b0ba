/*
 * Exercises the list and spinner adapters directly on a bare Robolectric activity, with no screen
 * around them. Tours are JEvent objects built from hand-made JSON holding the fields the adapters
 * read. Filtering and image loading finish asynchronously, so assertions poll with StandIn.await,
 * which drains the main looper for up to ten seconds.
 */
package com.galnevel.app.adapter;

import static com.galnevel.app.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnevel.app.R;
import com.galnevel.app.StandIn;
import com.galnevel.app.model.Category;
import com.galnevel.app.model.JEvent;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the adapters offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity and no
     * adapter state is shared.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A tour with the given embedded media; an empty object gives it no image. */
    private static JEvent tour(int id, String title, String address, JSONObject embedded) throws Exception {
        // Title and excerpt sit under "rendered", in the shape of a WordPress post; the price and
        // duration are the same for every tour.
        return new JEvent(new JSONObject().put("id", id).put("title", new JSONObject().put("rendered", title))
                .put("excerpt", new JSONObject().put("rendered", "")).put("tour_price", "€ 10")
                .put("address", address).put("duration_day", "1 giorno").put("_embedded", embedded));
    }

    private static JEvent tour(int id, String title, String address) throws Exception {
        return tour(id, title, address, new JSONObject());
    }

    @Test
    public void productRowsAreSearchableByTitleAndAddress() throws Exception {
        ProductListAdapter adapter = new ProductListAdapter(activity, null);
        List<JEvent> tours = new ArrayList<>(List.of(tour(1, "Colosseo", "Roma"), tour(2, "Uffizi", "Firenze"), tour(3, "Roma by night", "Milano")));
        adapter.setData(tours);
        // Matching ignores case and covers title and address: ROMA keeps tour 1 by its address and
        // tour 3 by its title, while tour 2 drops out.
        adapter.getFilter().filter("ROMA");
        assertTrue(await(() -> adapter.getCount() == 2));
        assertEquals(3, adapter.getItem(1).getId());
        // Row 1 of the filtered list is tour 3, whose address line is prefixed with "Partenza da".
        View row = adapter.getView(1, null, null);
        assertEquals("Partenza da Milano", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // An empty filter restores all three tours.
        adapter.getFilter().filter("");
        assertTrue(await(() -> adapter.getCount() == 3));
    }

    @Test
    public void aRecycledRowOfATourWithoutImageNoLongerShowsTheEarlierTourPicture() throws Exception {
        StandIn.start();
        // The picture URL is built by replacing the wp-json/wp/v2/ tail of the REST base with
        // media/tour.png, so it points at the same local server that StandIn.start brings up.
        String url = Constants.baseApi().replace("wp-json/wp/v2/", "media/tour.png");
        JSONObject media = new JSONObject().put("wp:featuredmedia", new JSONArray().put(new JSONObject().put("media_details",
                new JSONObject().put("sizes", new JSONObject().put("medium", new JSONObject().put("source_url", url))))));
        List<JEvent> tours = List.of(tour(1, "Colosseo", "Roma", media), tour(2, "Uffizi", "Firenze"));
        ProductListAdapter products = new ProductListAdapter(activity, null);
        products.setData(new ArrayList<>(tours));
        ExcursionToursListAdapter excursions = new ExcursionToursListAdapter(activity, "3704", position -> { });
        excursions.setData(new ArrayList<>(tours));
        SpecialToursListAdapter specials = new SpecialToursListAdapter(activity, "Gruppo", position -> { });
        specials.setData(new ArrayList<>(tours));
        // Each adapter in turn shows the tour with a picture and waits until the picture loads. It
        // then reuses that row view for the tour without a picture, whose image must be cleared at
        // once rather than after some later load.
        for (BaseAdapter adapter : new BaseAdapter[]{products, excursions, specials}) {
            View row = adapter.getView(0, null, null);
            ImageView picture = row.findViewById(R.id.iv_event);
            assertTrue(await(() -> picture.getDrawable() != null));
            adapter.getView(1, row, null);
            assertNull(picture.getDrawable());
        }
    }

    @Test
    public void categorySpinnerShowsTheNames() throws Exception {
        // Rows show each category's name, so position 1 reads as the second category given.
        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(activity);
        adapter.setCategories(new ArrayList<>(List.of(new Category(new JSONObject("{\"id\":506,\"name\":\"Tour Privati\"}")),
                new Category(new JSONObject("{\"id\":507,\"name\":\"Tour di Gruppo\"}")))));
        assertEquals(2, adapter.getCount());
        TextView row = (TextView) adapter.getView(1, null, null);
        assertEquals("Tour di Gruppo", row.getText().toString());
    }
}
