/*
 * Checks that an invite code on the clipboard at launch turns into a PK challenge. The code goes
 * to the match-info call, the clipboard is emptied, and a dialog names the inviter and the match.
 * Accepting sends the user's id to the game-state check and opens the waiting page in
 * WebViewActivity. The gateway is created inside the test, and stop() shuts it and logs out.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.utils.ClipBoardUtil;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PkInviteTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
        User.getInstance().logout();
    }

    @Test
    public void pkInviteFromTheClipboard() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{'waitChallenge':'${gateway}/h5/wait'}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'},"
                + "'haier.student.match.getMatchInfo':{'retCode':'000000','data':{'matchId':3,'matchRuleId':4,'userId':8,"
                + "'userName':'李四','matchName':'安全知识赛','ownCount':2}},"
                + "'student.match.userIsInGame':{'retCode':'000000'}}");
        UserDTO user = Host.logIn(7L, "token-7");
        ((ClipboardManager) LimeApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "智家乐学PK赛，邀请码：room42"));

        Host.launch();
        Host.run(800);
        // Drains every Intent the launch started, so the next nextStarted() after the dialog click
        // returns the one that click caused.
        while (Host.nextStarted() != null) {
        }
        // The code at the end of the pasted text reaches the match call as roomId.
        assertEquals("room42", gateway.requests("haier.student.match.getMatchInfo").get(0).json().getString("roomId"));
        // The clipboard is emptied once the invite has been read.
        assertEquals("", ClipBoardUtil.paste());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text is built from the match answer's userName and matchName.
        assertEquals("您的好友李四正在等您参与“安全知识赛”的PK对战，快去应战吧",
                ((TextView) dialog.findViewById(R.id.tvContentClip)).getText().toString());

        dialog.findViewById(R.id.tvOkClip).performClick();
        Host.run(800);
        // The game-state check carries the logged-in user's id 7.
        assertEquals(7, gateway.requests("student.match.userIsInGame").get(0).json().getIntValue("id"));
        Intent next = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The wait link gets token, userId 7, friendId 8 (the match answer's userId), matchId 3,
        // matchRuleId 4 and the roomId from the clipboard, in that order.
        assertEquals(gateway.url() + "/h5/wait?token=token-7&userId=7&friendId=8&matchId=3&matchRuleId=4&roomId=room42",
                next.getStringExtra("url"));
    }
}
