/*
 * Checks the manual page that opens any typed link. With an empty field, the open button starts
 * nothing and shows a prompt toast. With a URL, it starts WebViewActivity carrying that URL under
 * "url".
 */
package com.eldevan.smarthomelearn.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewTestPageTest {

    @Test
    public void testPage() {
        WebViewTestActivity page = Host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewTestActivity.class));
        page.findViewById(R.id.openBtn).performClick();
        // An empty field is refused before any intent is built.
        assertNull(Host.nextStarted());
        assertEquals("请输入链接", ShadowToast.getTextOfLatestToast());

        Host.run(100);
        page.urlE.setText("http://127.0.0.1/h5/page");
        page.findViewById(R.id.openBtn).performClick();
        Host.run(100);
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/page", web.getStringExtra("url"));
    }
}
