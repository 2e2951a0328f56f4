package com.eldevan.smarthomelearn.module.map;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void mapFragments() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapFragment map = new MapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        Host.run(200);
        assertEquals(2, map.tabs.getTabCount());
        assertEquals(10, ((MapTaskFragment) map.fragments[0]).adapter.getItemCount());

        map.tabs.getTabAt(1).select();
        Host.run(200);
        assertEquals(1, map.resultVP.getCurrentItem());
        assertEquals(10, ((MapTaskFragment) map.fragments[1]).taskRV.getAdapter().getItemCount());
    }
}
