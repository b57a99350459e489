/*
 * Parses JSON response envelopes with fastjson, then checks three ways of reading back the data
 * field: as one object, as a list, or as null when the data is missing or is not JSON.
 */
package com.norbelix.midou.entitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.junit.Test;

public class BaseResultJsonTest {

    @Test
    public void envelopeDataParsesAsObject() {
        BaseResultJson json = JSON.parseObject(
                "{\"status\":0,\"error\":0,\"data\":{\"id\":7,\"name\":\"杭州市\"}}", BaseResultJson.class);
        assertEquals(0, json.status);
        assertEquals(0, json.error);
        Item item = json.getData(Item.class);
        assertEquals(7, item.id);
        assertEquals("杭州市", item.name);
    }

    @Test
    public void envelopeDataParsesAsListAndTheListIsKept() {
        BaseResultJson json = JSON.parseObject(
                "{\"status\":0,\"data\":[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]}", BaseResultJson.class);
        // The input has no error key, yet error reads -200, so that is the field's value when the
        // key is absent.
        assertEquals(-200, json.error);
        List list = json.getListData(Item.class);
        assertEquals(2, list.size());
        assertEquals("b", ((Item) list.get(1)).name);
        // A second call returns the very same List instance, so the list parsed the first time is
        // held on the envelope, not parsed again.
        assertSame(list, json.getListData(Item.class));
    }

    @Test
    public void missingOrBadDataGivesNull() {
        BaseResultJson json = JSON.parseObject("{\"status\":1,\"error\":9}", BaseResultJson.class);
        assertEquals(9, json.error);
        // With no data key at all, the list reader answers null.
        assertNull(json.getListData(Item.class));
        // Overwriting data with text that is not JSON makes both readers answer null instead of
        // throwing.
        json.data = "not json";
        assertNull(json.getData(Item.class));
        assertNull(json.getListData(Item.class));
    }
}
