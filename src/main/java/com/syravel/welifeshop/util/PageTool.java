package com.syravel.welifeshop.util;

import java.io.Serializable;

/**
 * 用于为从服务器获取数据时，所使用到得分页方式
 */
public class PageTool implements Serializable {
    private static final long serialVersionUID = 1L;
    private int mPage = 1;// 当前页面,从1页面开始
    private int mLimit = 20;// 每页显示数量
    private int mTotalPage = -1;// 总页数


    /**
     * 设置每页显示条目的数量
     *
     * @param num 设置每页显示条目的数量
     */
    public void setLimit(int num) {
        mLimit = num;
    }

    /**
     * 重置页码,重新分页
     */
    public void initPage() {
        mPage = 1;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页码
     */
    public int getPage() {
        return mPage;
    }

    /**
     * 下一页,页码加一
     */
    public void nextPage() {
        mPage += 1;

    }

    /**
     * 获取每页显示条目的总数
     *
     * @return 每页显示条目的总数
     */
    public int getLimit() {
        return mLimit;
    }

    /**
     * 设置总页数
     *
     * @param total 总页数
     */
    public void setTotalPage(int total) {
        mTotalPage = total;
    }

    /**
     * 是否还有更多的数据
     *
     * @return true为还有数据，false为没有数据
     */
    public boolean isHaveMoreData() {
        return -1 == mTotalPage ? true : (mTotalPage >= mPage ? true : false);
    }


}
