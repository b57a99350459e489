/*
 * Checks area lookups against the database the app ships in its assets, run under Robolectric. A
 * junk file is written first where the database opens. The test then reads the province list, the
 * children of one province and single areas by id. Last, it checks what lookups return for an id
 * that matches nothing.
 */
package com.norbelix.midou.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norbelix.midou.entitys.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaRepositoryTest {

    /**
     * Casts each element to Item and keeps its name in list order, so a whole list can be checked
     * with a single assertEquals; a non-Item element fails with ClassCastException.
     */
    private static List<String> names(List items) {
        List<String> names = new ArrayList<String>();
        for (Object o : items) names.add(((Item) o).name);
        return names;
    }

    @Test
    public void readsProvincesCitiesAndNamesFromTheShippedAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a stale local copy is replaced by the asset on open
        File local = context.getDatabasePath("areaData.db");
        // The databases folder may not exist yet in a fresh test app, so it is created before
        // FileOutputStream makes the file.
        local.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(local);
        out.write("stale".getBytes("UTF-8"));
        out.close();

        AreaRepository areas = new AreaRepository(context);
        List provinces = areas.getProvinces();
        assertEquals(java.util.Arrays.asList("北京市", "江苏省", "浙江省", "广东省", "四川省"), names(provinces));
        // The fourth province, 广东省, must carry parentId 1.
        assertEquals(1, ((Item) provinces.get(3)).parentId);
        assertEquals(java.util.Arrays.asList("广州市", "深圳市", "珠海市"), names(areas.getChildren(440000)));

        Item city = areas.getAreaById(320500);
        assertEquals("苏州市", city.name);
        assertEquals(320000, city.parentId);
        assertEquals("深圳市", areas.getNameById(440300));
        assertEquals(440000, areas.getParentIdById(440300));

        // An id with no area gives a null name and a parent id of 0; neither lookup throws.
        assertNull(areas.getNameById(999));
        assertEquals(0, areas.getParentIdById(999));
    }
}
