package com.syravel.welifeshop.data.my_common.entity;

/**
 * The user that user.login answers with, as CommonRestApi reads it: the same fields as the user
 * area's {@link com.syravel.welifeshop.data.user.entity.UserEntity}.
 */
public class UserEntity extends com.syravel.welifeshop.data.user.entity.UserEntity {
}
