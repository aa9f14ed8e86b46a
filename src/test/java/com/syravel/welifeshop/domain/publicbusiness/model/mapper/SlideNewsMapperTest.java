/*
 * Tests the slide news mapping. A null list maps to null. Slides fetched through a hand-built
 * repository over the news API must match the backend's seeded slides one for one and in order, on
 * image, goods type, goods id, current periods and belong.
 */
package com.syravel.welifeshop.domain.publicbusiness.model.mapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.publicbusiness.PublicBusinessDataSourceImpl;
import com.syravel.welifeshop.data.publicbusiness.net.NewsRestApiImpl;
import com.syravel.welifeshop.domain.publicbusiness.model.SlideNewsModel;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class SlideNewsMapperTest {

    @Test
    public void noListMapsToNoList() {
        assertNull(SlideNewsMapper.transform(null));
    }

    @Test
    public void eachSlideFromTheServerKeepsItsTargetInOrder() {
        Backend.networkUp();
        // The repository chain is assembled here over the app's shared REST manager, so the mapper
        // works on the backend's real answer.
        List<SlideNewsModel> slides = new PublicBusinessRepositoryImpl(new PublicBusinessDataSourceImpl(
                new NewsRestApiImpl(ApplicationComponent.getRestApiManager()))).getSildeNewsList().toBlocking().single();

        JsonArray seeded = Backend.server().state.list("slides");
        // Equal sizes show no slide was dropped or added, and the index-by-index comparison checks
        // that the order was kept.
        assertEquals(seeded.size(), slides.size());
        for (int i = 0; i < slides.size(); i++) {
            JsonObject slide = seeded.get(i).getAsJsonObject();
            assertEquals(slide.get("image").getAsString(), slides.get(i).getImage());
            assertEquals(slide.get("goods_type").getAsString(), slides.get(i).getGoods_type());
            assertEquals(slide.get("goods_id").getAsString(), slides.get(i).getGoods_id());
            assertEquals(slide.get("curr_periods").getAsString(), slides.get(i).getCurr_periods());
            assertEquals(slide.get("belong").getAsString(), slides.get(i).getBelong());
        }
    }
}
