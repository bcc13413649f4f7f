package app.pager;

import android.graphics.RectF;

import page.PageItem;

/**
 * 页面控制器接口
 * 提供页面缩放、边距、边界计算和生命周期管理等功能
 */
public interface PageController {

    /**
     * 计算页面边界
     *
     * @param pageW         页面宽度
     * @param pageH         页面高度
     * @param totalRotation 总旋转角度
     * @param xPadding      是否启用边距
     * @return 页面边界矩形
     */
    RectF computePageBounds(float pageW, float pageH, float totalRotation, boolean xPadding);

    /**
     * 设置页面缩放比例
     *
     * @param pageIndex 页面索引
     * @param scale     缩放比例
     */
    void setPageScale(int pageIndex, float scale);

    /**
     * 设置页面边距
     *
     * @param margin 边距大小
     */
    default void setPageMargin(float margin) {
    }

    /**
     * 设置页面高程
     *
     * @param pageElevation 高程值
     */
    default void setPageElevation(float pageElevation) {
    }

    /**
     * 释放页面资源
     *
     * @param pageIndex 页面索引
     */
    void detachPage(int pageIndex);

    /**
     * 页面选中回调
     *
     * @param pageIndex 页面索引
     */
    void onPageSelected(int pageIndex);

    /**
     * 获取页面ITEM对象
     *
     * @param pageIndex 页面索引
     * @return 页面ITEM对象
     */
    PageItem getPageItem(int pageIndex);

    /**
     * 获取页面类型
     *
     * @param pageIndex 页面索引
     * @return 页面类型
     */
    int getPageType(int pageIndex);

    /**
     * 获取原始页面索引
     *
     * @param pageIndex 页面索引
     * @return 原始页面索引
     */
    int getPageIndex(int pageIndex);

    /**
     * 获取页面缩放比例
     *
     * @param pageIndex 页面索引
     * @return 页面缩放比例
     */
    float getPageFraction(int pageIndex);
}
