package com.jaldedex.careconnect.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaldedex.careconnect.familyPortal.model.ChannelModel;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The careconnect.server property points the hosts the first-commit code builds its addresses
 * from at this machine, and the gateway header carries the signed-in user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class HostSettingTest {

    @After
    public void clearServer() {
        System.clearProperty(HostSetting.SERVER_PROPERTY);
    }

    @Test
    public void channelAvatarFollowsServerSetting() {
        ChannelModel channel = new ChannelModel();
        channel.setChannelAvatarUrl("avatars/42.png");

        assertEquals("https://note.example/api/image?filePath=avatars/42.png", channel.getChannelAvatar());

        System.setProperty(HostSetting.SERVER_PROPERTY, "http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/api/image?filePath=avatars/42.png", channel.getChannelAvatar());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1:18080/", HostSetting.getGatewayHost());
        assertTrue(HostSetting.getSignHost(app).startsWith("http://127.0.0.1:18080/"));
    }

    @Test
    public void gatewayHeaderCarriesAccessToken() {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessToken("token-1");

        HashMap<String, String> header = HostSetting.gatewayHeader();

        assertEquals("Bearer token-1", header.get("Authorization"));
        assertEquals("application/json", header.get("Content-Type"));
    }
}
