/*
 * Lets the user change the login password. The form takes the old password and the new one twice.
 * Tapping the modify text validates the input locally, then posts custId, old and new password to
 * the server. Validation toasts only the first problem found. The request shows a progress dialog
 * while running, then toasts either the server's description or a generic failure message.
 */
package com.wj.jiashen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText old_password_et;// 旧密码
    private EditText put_password_et;// 新密码
    private EditText confirm_password_et;// 确认密码
    private TextView immediately_modify_tv;// 立即修改

    /**
     * The layout must be set before initView looks up views, and initView must run before
     * setListenner attaches the click handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initBack();
        setTitle("密码修改");
        initView();
        setListenner();
    }

    public void initView() {
        old_password_et = (EditText) findViewById(R.id.old_password_et);
        put_password_et = (EditText) findViewById(R.id.put_password_et);
        confirm_password_et = (EditText) findViewById(R.id.confirm_password_et);
        immediately_modify_tv = (TextView) findViewById(R.id.immediately_modify_tv);
    }

    public void setListenner() {
        immediately_modify_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.immediately_modify_tv:
                requestModifyPw();
                break;
        }

    }

    /**
     * Checks in this order and stops at the first failure, toasting its message: old empty, new
     * empty, confirm empty, then new and confirm differ. Each check trims, so "  " counts as empty
     * and "abc " equals "abc". Returns true only when all checks pass.
     */
    private Boolean validateData() {
        Boolean flag = false;
        if (old_password_et.getText().toString().trim().equals("")) {
            ToastUtil.showLong(ChangePasswordActivity.this, "旧密码不能为空！");
        } else if (put_password_et.getText().toString().trim().equals("")) {
            ToastUtil.showLong(ChangePasswordActivity.this, "新密码不能为空！");
        } else if (confirm_password_et.getText().toString().trim().equals("")) {
            ToastUtil.showLong(ChangePasswordActivity.this, "确认密码不能为空！");
        } else if (!put_password_et.getText().toString().trim().
                equals(confirm_password_et.getText().toString().trim())) {
            ToastUtil.showLong(ChangePasswordActivity.this, "2次新密码输入不一致！");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 请求修改密码
     */
    private void requestModifyPw() {
    	// Resets the shared params first so values from an earlier request do not carry into this
    	// one. This happens even when validation then fails.
    	clearParams();
        if (validateData()) {
            // custId comes from the stored "CUST_ID" setting. The passwords are sent untrimmed,
            // though validation compared trimmed values.
            getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(ChangePasswordActivity.this, "CUST_ID", ""));
            getRequestParams().put("oldPasswd", old_password_et.getText().toString());
            getRequestParams().put("passwd", put_password_et.getText().toString());
            getHttpXX().post(ChangePasswordActivity.this, getServerUrl()+"ControllerOne/updateCustPasswd", getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {
                @Override
                public void onSucc(int resCode, Header[] headers, ResBaseInfo response) {
                    CommUtil.closeProgress();
                    if (response != null && "0000".equals(response.getRspCode())) {
                        ToastUtil.showLong(ChangePasswordActivity.this, response.getRspDesc());
                    } else {
                        ToastUtil.showLong(ChangePasswordActivity.this, response.getRspDesc());
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    CommUtil.showProgressDialog(ChangePasswordActivity.this, getString(R.string.send_request));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onFail(int resCode, Header[] headers, byte[] body, Throwable e) {
                    try {
                        CommUtil.closeProgress();
                        ToastUtil.showLong(ChangePasswordActivity.this, getString(R.string.request_fail));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        }
    }
}
