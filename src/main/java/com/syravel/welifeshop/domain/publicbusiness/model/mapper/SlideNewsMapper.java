/*
 * Converts the slide news entities from the data layer into domain slide news models by copying
 * each entity's fields one to one. The output keeps the input order. A null input list gives null
 * rather than an empty list.
 */
package com.syravel.welifeshop.domain.publicbusiness.model.mapper;

import com.syravel.welifeshop.data.publicbusiness.entity.SlideNewsEntity;
import com.syravel.welifeshop.domain.publicbusiness.model.SlideNewsModel;

import java.util.ArrayList;
import java.util.List;

public class SlideNewsMapper {

    /**
     * A new model is built for each entity, so three entities give three models with the same id,
     * image, title, goods id, goods type, current periods and belong values. An empty input gives
     * an empty list. A null element fails on its first getter call.
     */
    public static List<SlideNewsModel> transform(List<SlideNewsEntity> slideNewsEntity) {
        List<SlideNewsModel> slideNewsModels = null;

        if (null != slideNewsEntity) {
            slideNewsModels = new ArrayList<SlideNewsModel>();

            for (int i = 0; i < slideNewsEntity.size(); i++) {
                SlideNewsModel slideNewsModel = new SlideNewsModel();
                SlideNewsEntity slideNewsEntity1 = slideNewsEntity.get(i);
                slideNewsModel.setId(slideNewsEntity1.getId());
                slideNewsModel.setImage(slideNewsEntity1.getImage());
                slideNewsModel.setTitle(slideNewsEntity1.getTitle());
                slideNewsModel.setGoods_id(slideNewsEntity1.getGoods_id());
                slideNewsModel.setGoods_type(slideNewsEntity1.getGoods_type());
                slideNewsModel.setCurr_periods(slideNewsEntity1.getCurr_periods());
                slideNewsModel.setBelong(slideNewsEntity1.getBelong());

                slideNewsModels.add(slideNewsModel);
            }
        }

        return slideNewsModels;
    }

}
