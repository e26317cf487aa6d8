/*
 * Parses the version JSON passed to checkVersion and compares the server's version number with the
 * installed version code. Only when the server's number is higher does it record the update flag
 * and text on WelcomeActivity and show the update dialog.
 */
package com.peldalix.client.services;

import com.google.gson.Gson;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.model.VersionResults;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.system.update.AVersionService;

public class CheckVersionServices extends AVersionService {
    @Override
    public void checkVersion(AVersionService service, String content) {
        // 将JSON的String 转成 VersionResults
        int version = VersionUtil.getVersionCode(getApplicationContext());
        VersionResults updateInfo = null;
        Gson gson = new Gson();
        if (!CommonUtils.isBlank(content)) {
            try {
                updateInfo = gson.fromJson(content, VersionResults.class);
                // Example: installed code 12 and server value "15" shows the dialog, while "12" or
                // lower does nothing. A non-numeric value throws and lands in the catch below.
                if (version < Integer.valueOf(updateInfo.getObj().getIdVersionno())){
                WelcomeActivity.updateFlag = Integer.valueOf(updateInfo.getObj().getFgsysuse());
                WelcomeActivity.updateContent = updateInfo.getObj().getStcontent();
                service.showUpdateDialog(updateInfo.getObj().getStpath(), getString(R.string.msg_version_update_titile), updateInfo.getObj().getStcontent());
            }
}catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
