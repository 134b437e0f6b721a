package app.util;

import com.garsatro.ors.entity.Rsa;

/**
 * The fixed type argument lets Rsa be read back from the superclass at runtime.
 */
public final class RsaTypeToken extends com.alibaba.fastjson.TypeReference<Rsa> {
}
