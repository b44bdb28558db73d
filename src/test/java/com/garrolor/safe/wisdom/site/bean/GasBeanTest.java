/*
 * Parses a sample gas reply into GasBean with fastjson and checks that the device list is read
 * from the gas_dev key. It also checks that readings keep their text form and that a device
 * without a value reads as null.
 */
package com.garrolor.safe.wisdom.site.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** The gas reply of a site's environment interface, read the way the site screen reads it. */
public class GasBeanTest {

    @Test
    public void gasDevicesComeFromGasDevAndReadingsStayText() {
        GasBean bean = JSON.parseObject("{\"count\":\"2\",\"time\":\"2026-12-15 08:00\",\"gas_dev\":["
                + "{\"workcode\":\"A1\",\"name\":\"CO\",\"type\":\"1\",\"unit\":\"ppm\",\"value\":\"012.50\"},"
                + "{\"workcode\":\"A2\",\"name\":\"H2S\",\"type\":\"0\"}]}", GasBean.class);

        assertEquals("2", bean.getCount());
        assertEquals(2, bean.getGas_dev().size());
        GasBean.GasDevBean co = bean.getGas_dev().get(0);
        assertEquals("A1", co.getWorkcode());
        // The reading stays text, so 012.50 keeps its leading and trailing zeros instead of
        // becoming 12.5.
        assertEquals("012.50", co.getValue());
        assertEquals("ppm", co.getUnit());
        assertNull(bean.getGas_dev().get(1).getValue());
    }
}
