/*
 * Captures List<Complain> as a runtime type so fastjson can parse JSON arrays into that list.
 */
package app.util;

import com.garsatro.ors.entity.Complain;

import java.util.List;

public final class ComplainListTypeToken extends com.alibaba.fastjson.TypeReference<List<Complain>> {
}
