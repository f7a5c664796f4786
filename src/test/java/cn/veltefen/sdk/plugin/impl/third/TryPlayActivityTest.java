/*
 * Checks that startModule launches TryPlayActivity from the game activity. It also checks that the
 * started screen fills a list of five games and a banner of three, both loaded asynchronously. A
 * tap on a list row and a tap on a banner item each end in an openApplication line in the ad
 * plugin's log, which lastAdLog reads. The back image finishes the screen.
 */
package cn.veltefen.sdk.plugin.impl.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.veltefen.sdk.Sdk;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.plugin.impl.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TryPlayActivityTest {

    @Test
    public void startModuleShowsCaseOneGamesWhichOpenThroughAdPlugin() throws Exception {
        Activity game = Sdk.init(null);
        Veltefen.getInstance().startModule(game, TryPlayActivity.class);
        // startModule only starts an intent; building the activity from that intent gives it the
        // same extras.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(TryPlayActivity.class.getName(), intent.getComponent().getClassName());
        TryPlayActivity tryPlay = Robolectric.buildActivity(TryPlayActivity.class, intent).setup().get();
        ListView list = tryPlay.findViewById(R.id.listView_try_games);
        ViewGroup banner = tryPlay.findViewById(R.id.try_game_banner);
        Sdk.await(() -> list.getAdapter().getCount() == 5 && banner.getChildCount() == 3);

        // Position 4 is the fifth game, whose row opens game5; banner item 1 below opens game2.
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("合成大西瓜", ((TextView) row.findViewById(R.id.txt_game_name)).getText().toString());
        row.findViewById(R.id.btn_game_open).performClick();
        banner.getChildAt(1).performClick();
        String apk = Sdk.server.baseUrl() + "/apk/game";
        // Each line holds the game name, the package and an apk url built from the server base url
        // and the game number, e.g. game 5 gives /apk/game5.apk.
        assertEquals("openApplication 合成大西瓜 cn.veltefen.demo.game5 " + apk + "5.apk", lastAdLog(1));
        assertEquals("openApplication 跑酷大师 cn.veltefen.demo.game2 " + apk + "2.apk", lastAdLog(0));

        tryPlay.findViewById(R.id.img_back).performClick();
        assertTrue(tryPlay.isFinishing());
    }

    /**
     * fromEnd 0 is the newest log line and 1 the one before.
     */
    private static String lastAdLog(int fromEnd) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StandInAdPlugin");
        return logs.get(logs.size() - 1 - fromEnd).msg;
    }
}
