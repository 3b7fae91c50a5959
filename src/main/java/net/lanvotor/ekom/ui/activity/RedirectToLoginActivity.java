/*
 * Landing screen with two buttons: one opens LoginActivity and the other opens RegisterActivity.
 * Both are wired through Butter Knife click bindings.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.lanvotor.ekom.R;

public class RedirectToLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call attaches the tvLogin and tvRegister click handlers. Without it, neither
        // @OnClick method runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_redirect_to_login;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @OnClick(R.id.tvLogin)
    void clickLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.tvRegister)
    void clickRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
