/*
 * Checks that signParams sorts parameters by key, joins each as key=value with no separator,
 * appends the secret and hashes with crypt. It also checks that crypt refuses an empty string.
 */
package cn.veltefen.sdk.utils;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {
    @Test
    public void signsSortedPairsThenSecret() {
        // b goes in before a and LinkedHashMap keeps that order, so equal results prove signParams
        // sorts: {b=2, a=1} with secret "s" becomes "a=1b=2s".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // printf '%s' 'a=1b=2s' | md5sum (has a 0x0f byte: padding)
        assertEquals("7a6643dba2345e0f26b44b068e967357", SignUtil.signParams(params, "s"));
        assertEquals("7a6643dba2345e0f26b44b068e967357", SignUtil.crypt("a=1b=2s"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void cryptRejectsEmpty() {
        SignUtil.crypt("");
    }
}
