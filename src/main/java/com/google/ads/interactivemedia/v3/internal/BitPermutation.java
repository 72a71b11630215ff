/*
 * A package-private single-method contract that takes an input byte array and an output byte
 * array.
 */
package com.google.ads.interactivemedia.v3.internal;

interface BitPermutation {

    void apply(byte[] inRow, byte[] outRow);
}
