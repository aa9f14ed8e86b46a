/*
 * Builds a domain UserModel from a data-layer UserEntity by copying each value field by field.
 * Both UserDataRepositoryImpl.userLogin and getUserInfo use it, so both emit the same user shape.
 */
package com.syravel.welifeshop.domain.user.model.mapper;

import com.syravel.welifeshop.data.user.entity.UserEntity;
import com.syravel.welifeshop.domain.user.model.UserModel;

public class UserMapper {
    /**
     * Transform a {@link UserEntity} into an {@link UserModel}.
     *
     * @param userEntity Object to be transformed.
     * @return {@link UserModel} if valid {@link UserEntity} otherwise null.
     */
    public static UserModel transform(UserEntity userEntity) {
        UserModel userModel = null;

        if (userEntity != null) {
            // A field added to both classes must also be copied here; otherwise the model keeps
            // its default value.
            userModel = new UserModel();

            userModel.setAddress(userEntity.getAddress());
            userModel.setAreaId(userEntity.getAreaId());
            userModel.setAvatar(userEntity.getAvatar());
            userModel.setCityId(userEntity.getCityId());
            userModel.setEmail(userEntity.getEmail());
            userModel.setId(userEntity.getId());
            userModel.setIdentityId(userEntity.getIdentityId());
            userModel.setNickname(userEntity.getNickname());
            userModel.setProvinceId(userEntity.getProvinceId());
            userModel.setRegisterNumber(userEntity.getRegisterNumber());
            userModel.setRegisterTime(userEntity.getRegisterTime());
            userModel.setScore(userEntity.getScore());
            userModel.setSex(userEntity.getSex());
            userModel.setTelphone(userEntity.getTelphone());
            userModel.setUsername(userEntity.getUsername());
            userModel.setMemberLevel(userEntity.getMemberLevel());
            userModel.setMaxLevel(userEntity.getMaxLevel());
            userModel.setIs_debtor(userEntity.getIs_debtor());
            userModel.setStudent_qty(userEntity.getStudent_qty());
            userModel.setCompany_no(userEntity.getCompany_no());
            userModel.setCompany_name(userEntity.getCompany_name());
            userModel.setPhone(userEntity.getPhone());
            userModel.setWww_btn(userEntity.getWww_btn());
            userModel.setAllotment_btn(userEntity.getAllotment_btn());
            // The names differ across layers: the entity's money_price goes into the model's
            // LingQing setter.
            userModel.setLingQing(userEntity.getMoney_price());
            userModel.setDue_time(userEntity.getDue_time());
            // Unlike the other lines, this reads the entity's chain_num field directly rather than
            // through a getter. That field must therefore stay visible to this package.
            userModel.setChain_num(userEntity.chain_num);
        }

        return userModel;
    }
}
