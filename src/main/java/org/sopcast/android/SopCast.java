/*
 * Main activity: binds the navigation tabs to their focus listeners, fills the outer pager with
 * MainFragment, and routes cross-page work through one handler on the main looper. play packs a
 * request into message 80, and the handler copies it into the static session and starts
 * PlayerActivity. Message 83 moves focus to focusHolder. DATA_LOADED either shows the load error
 * on the channel page or refreshes the channel, EPG and search pages in turn. Many fields are
 * static, so other pages read and change them without holding the activity.
 */
package org.sopcast.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.sopcast.player.PlayerActivity;

import app.channels.ChannelFragment;
import app.channels.ChannelListFragment;
import app.channels.MainFragment;
import app.channels.MainPagerAdapter;
import app.channels.SearchFragment;
import app.config.ChannelTabFocusListener;
import app.config.EpgTabFocusListener;
import app.config.SearchTabFocusListener;

public class SopCast extends FragmentActivity {
    public static int focusArea;
    public static boolean navShown;
    /**
     * The tests see this become true once a restricted group or channel is confirmed.
     */
    public static boolean accessUnlocked;
    public static Handler mainHandler;
    // the play request being played
    public static Bundle session = new Bundle();

    public View nav, channelTab, epgTab, searchTab, focusHolder;
    public CompoundButton menuButton;
    public ViewPager mainPager;
    // the tab pager, set by MainFragment
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public ChannelFragment channelFragment;
    public ChannelListFragment epgFragment;
    public SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nav = findViewById(R.id.nav);
        menuButton = findViewById(R.id.menuButton);
        channelTab = findViewById(R.id.channelTab);
        epgTab = findViewById(R.id.epgTab);
        searchTab = findViewById(R.id.searchTab);
        focusHolder = findViewById(R.id.focusHolder);
        channelTab.setOnFocusChangeListener(new ChannelTabFocusListener(this));
        epgTab.setOnFocusChangeListener(new EpgTabFocusListener(this));
        searchTab.setOnFocusChangeListener(new SearchTabFocusListener(this));
        // play must not run before this assignment, because Message.obtain would get a null target
        // and sendToTarget would fail.
        mainHandler = new MainHandler(this);

        mainPager = findViewById(R.id.mainPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), new MainFragment());
        mainPager.setAdapter(pagerAdapter);
        // the first load, once the pages are laid out
        mainPager.post(new Runnable() {
            @Override
            public void run() {
                channelFragment.reload();
            }
        });
    }

    public static void showNav(SopCast sopCast) {
        navShown = true;
        sopCast.nav.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the application context, so it needs no activity but does need SopApplication.onCreate
     * to have run.
     */
    public static void showMessage(int resId) {
        Toast.makeText(SopApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    // asks the main handler to play the address
    public static void play(int channelId, String url, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putString("url", url);
        bundle.putString("name", name);
        // What 80 matches the play branch of MainHandler.handleMessage; Message.obtain reuses a
        // pooled message.
        Message message = Message.obtain(mainHandler, 80);
        message.setData(bundle);
        message.sendToTarget();
    }

    static class MainHandler extends Handler {
        public final SopCast sopCast;

        MainHandler(SopCast sopCast) {
            super(Looper.getMainLooper());
            this.sopCast = sopCast;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 80) {
                // Clearing first stops keys from an earlier request from outliving a new bundle
                // that lacks them.
                session.clear();
                session.putAll(msg.getData());
                sopCast.startActivity(new Intent(sopCast, PlayerActivity.class).putExtras(session));
            } else if (msg.what == 83) {
                sopCast.focusHolder.requestFocus();
            } else if (msg.what == ChannelFragment.DATA_LOADED) {
                // obj holds the load error, if any
                if (msg.obj != null) {
                    sopCast.channelFragment.infoText.setText(msg.obj.toString());
                    // The pages keep their old content when loading failed.
                    return;
                }
                // Wipes any earlier error text before the three pages rebuild from the new data.
                sopCast.channelFragment.infoText.setText("");
                sopCast.channelFragment.refresh();
                sopCast.epgFragment.showGroups();
                sopCast.searchFragment.refresh();
            }
        }
    }
}
