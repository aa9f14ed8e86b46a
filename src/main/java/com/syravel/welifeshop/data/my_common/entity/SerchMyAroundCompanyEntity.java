package com.syravel.welifeshop.data.my_common.entity;

/**
 * 附近公司搜索结果; no screen reads its fields yet (the search screen uses the terminal list).
 */
public class SerchMyAroundCompanyEntity {
}
