/*
 * Common parent for the app's activities. It hides the window title and lazily creates one
 * CommonView that supplies header widgets such as the title, back button and function buttons. It
 * also lazily gets the HttpXX instance and a request-parameter map from it. Subclasses call
 * super.onCreate before setContentView, then use initBack, setTitle and the getters. Network code
 * calls clearParams, fills getRequestParams and posts to getServerUrl plus a path.
 */
package com.wj.jiashen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.net.http.HttpXX;

import java.util.HashMap;

/**
 * 设置父类、初始化httpXX实例
 */
public class BaseActivity extends Activity {
    /**
     * Static, so all activities share it. onCreate overwrites it with the runtime subclass name,
     * so it names the most recently created activity.
     */
    public static String tag = BaseActivity.class.getSimpleName();
    public HttpXX httpXX = null;
    /**
     * Filled lazily from getHttpXX().getParams(). clearParams replaces it with the result of a
     * fresh call.
     */
    public HashMap<String, Object> params = null;
    /**
     * Created on the first header access by getCommonView and reused for the activity's lifetime.
     */
    CommonView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
        // Must run before setContentView, so subclasses call super.onCreate first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        System.out.println("BaseActivity!!!!");
    }

    /**
     * Updates only the CommonView header. Unlike the CharSequence overload, it does not call
     * super.
     */
    @Override
    public void setTitle(int titleId) {
        getCommonView().setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getCommonView().setTitle(title);
    }

    protected TextView getInitTitle() {
        return getCommonView().initTitle();
    }

    protected LinearLayout getInitVillageSearch() {
        return getCommonView().initVillageSearch();
    }

    public void launch(Class<? extends Activity> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

    public void launch(Context context, Class<? extends Activity> targetActivity) {
        startActivity(new Intent(context, targetActivity));
    }

    /**
     * Every header getter goes through here, so they all act on the same CommonView.
     */
    private CommonView getCommonView() {
        if (view == null) {
            view = new CommonView(this);
        }
        return view;
    }

    protected Button getBack() {
        return getCommonView().initBack();
    }

    /**
     * The back button just finishes this activity.
     */
    protected void initBack() {
        getCommonView().initBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        System.gc();
        super.finish();
    }

    protected Button getFuncR() {
        return getCommonView().initFuncR();
    }

    protected TextView getShare() {
        return getCommonView().initShare();
    }

    protected Button getFuncL() {
        return getCommonView().initFuncL();
    }

    protected Button getSearch() {
        return getCommonView().initSearch();
    }

    protected TextView getDelegation() {
        return getCommonView().initDelegation();
    }

    protected TextView getDiTu() {
        return getCommonView().initDiTu();
    }

    protected TextView getLiBiao() {
        return getCommonView().initLieBiao();
    }

    /**
     * Gets HttpXX.getInstance() on first use and caches it in the field.
     */
    public HttpXX getHttpXX() {
        if (httpXX == null) {
            setHttpXX(HttpXX.getInstance());
        }
        return httpXX;
    }

    public void setHttpXX(HttpXX httpXX) {
        this.httpXX = httpXX;
    }

    /**
     * common params
     */
    public HashMap<String, Object> getRequestParams() {
        if(params == null){
            setParams(getHttpXX().getParams());
        }
        return params;
    }

    /**
     * 清空请求参数
     */
    public void clearParams() {
        setParams(getHttpXX().getParams());
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }
    
    /**
     * Reads "SERVER_URL" from the stored configuration, falling back to the built-in default.
     * Callers append endpoint paths such as "ControllerOne/updateCustPasswd".
     */
    public String getServerUrl(){
    	return ConfigurationData.getInstance().readSpDataString(this, "SERVER_URL", "http://203.0.113.10:8080/SpringMVC/");
    }
    /**
     * Returns the same base address as getServerUrl.
     */
    public String getServerAdUrl(){
    	return getServerUrl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
