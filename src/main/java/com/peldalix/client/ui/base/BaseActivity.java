/*
 * Base activity for xdroidmvp screens that routes messages from its own handler to
 * dispatchMessage, where code 2003 shows a long no-network toast.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

public abstract class BaseActivity<P extends IPresent> extends XActivity {

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.dispatchMessage(msg);
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Subclasses may override this; any other what value is ignored.
     */
    protected void dispatchMessage(Message msg){
        switch (msg.what){
            // 无网络
            case 2003:
                showNoNetwork();
                break;
        }
    }

    protected void showNoNetwork(){
        Toast.makeText(BaseActivity.this,"没有网络",Toast.LENGTH_LONG).show();
    }
}
