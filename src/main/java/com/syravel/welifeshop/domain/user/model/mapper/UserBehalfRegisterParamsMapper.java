/*
 * Converts the data-layer behalf-registration entity into its domain model by copying only the
 * gold and silver multiples.
 */
package com.syravel.welifeshop.domain.user.model.mapper;

import com.syravel.welifeshop.data.user.entity.UserBehalfRegisterParamsEntity;
import com.syravel.welifeshop.domain.user.model.UserBehalfRegisterParamsModel;

public class UserBehalfRegisterParamsMapper {
    public static UserBehalfRegisterParamsModel transform(UserBehalfRegisterParamsEntity userBehalfRegisterParamsEntity) {
        UserBehalfRegisterParamsModel userBehalfRegisterParamsModel = null;

        // A null entity skips construction and returns null. The repository's map step can
        // therefore emit null instead of an error.
        if (userBehalfRegisterParamsEntity != null) {
            userBehalfRegisterParamsModel = new UserBehalfRegisterParamsModel();

            userBehalfRegisterParamsModel.setGoldMultiple(userBehalfRegisterParamsEntity.getGoldMultiple());
            userBehalfRegisterParamsModel.setSilverMultiple(userBehalfRegisterParamsEntity.getSilverMultiple());
        }

        return userBehalfRegisterParamsModel;
    }
}
