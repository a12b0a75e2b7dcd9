package com.eltetor.component_base.base;

/**
 * 所有页面的基类。布局、控件绑定、状态栏、导航栏与加载框都来自 BaseFullScreenActivity：
 * onCreate 依次调用 setContentView($layout())、ButterKnife.bind(this)、initView()、
 * initData(Bundle)、initData()，子类只需实现 $layout()、initView() 和 initData()。
 */
public abstract class BaseActivity extends BaseFullScreenActivity {
}
