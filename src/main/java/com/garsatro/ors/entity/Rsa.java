/*
 * Holds RSA parameters: an algorithm name, a charset, and separate block sizes for decryption and
 * encryption, none of which has a default.
 */
package com.garsatro.ors.entity;

/**
 * rsa
 *
 */
public class Rsa {
    private String algorithm;

    /**
     * 解密分段
     */
    private int decryptBlock;

    /**
     *  加密分段
     */
    private int encryptBlock;

    private String charset;

    public String getAlgorithm() {
        return algorithm;
    }

    public String getCharset() {
        return charset;
    }

    /**
     * Block sizes read 0 until set, and nothing here checks that they are positive.
     */
    public int getDecryptBlock() {
        return decryptBlock;
    }

    public int getEncryptBlock() {
        return encryptBlock;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setDecryptBlock(int decryptBlock) {
        this.decryptBlock = decryptBlock;
    }

    public void setEncryptBlock(int encryptBlock) {
        this.encryptBlock = encryptBlock;
    }
}
