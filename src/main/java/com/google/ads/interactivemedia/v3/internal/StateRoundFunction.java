/*
 * Rewrites many numbered words of a SpongeState in place through one fixed run of AND, OR, XOR and
 * complement steps, with no branches or loops. StateRoundFunction fulfils the BitPermutation
 * interface, but apply works only on the state object it holds. Data therefore reaches it through
 * the words a caller has loaded into that object, and leaves through the words it overwrites
 * there. Many words serve first as scratch values and are overwritten several times, while others
 * are XORed with their own earlier content. The result therefore depends on the exact order of the
 * statements, and every call runs the same steps whatever the data.
 */
package com.google.ads.interactivemedia.v3.internal;

/**
 * Holds nothing besides the state reference. Two instances built on the same SpongeState therefore
 * change the same words, and each one's apply call acts on the other's results.
 */
final class StateRoundFunction implements BitPermutation {

    /**
     * Assigned once and final, so every apply call on this instance mutates this one object. Only
     * the reference is stored, so other code holding the same SpongeState sees the new word values
     * as soon as apply returns.
     */
    private final SpongeState state;

    /**
     * Stores the reference without checking it. A null state is accepted here and fails only
     * later, with a NullPointerException at the first field access inside apply.
     */
    private StateRoundFunction(SpongeState state) {
        this.state = state;
    }

    // Mixes the words of the shared state in place; the arguments are not read.
    @Override
    public final void apply(byte[] inRow, byte[] outRow) {
        // Writing x ^ -1 flips every bit of x, because -1 has all bits set in two's complement, so
        // a & (b ^ -1) keeps the bits of a where b is 0. Four-bit example: word29 = 1100 and
        // word45 = 1010 give 1100 & 0101 = 0100. word29, word45 and word53 are read here before
        // this method has written anything, so their values must already be in the state when
        // apply is called.
        this.state.word118 = this.state.word29 & (this.state.word45 ^ -1);
        // word118 serves as scratch: its AND-NOT value is folded into word149 here and then
        // overwritten on the next line. Swapping these two lines would fold a different value into
        // word149.
        this.state.word149 = this.state.word118 ^ this.state.word149;
        this.state.word118 = this.state.word53 | this.state.word45;
        this.state.word118 = this.state.word103 ^ this.state.word118;
        // word88 keeps this XOR of word45 and word29 untouched until far below, where it is ORed
        // with word37. Any new write to word88 in between would change that later result.
        this.state.word88 = this.state.word45 ^ this.state.word29;
        this.state.word141 = this.state.word88 ^ this.state.word53;
        this.state.word77 = this.state.word88 & (this.state.word53 ^ -1);
        this.state.word139 = this.state.word45 & this.state.word29;
        this.state.word140 = this.state.word139 & (this.state.word53 ^ -1);
        // The two steps give word139 & word53, because a ^ (a & ~b) removes from a exactly the
        // bits where b is 0. Example: word139 = 1100 and word53 = 1010 give 1100 & 0101 = 0100,
        // then 1100 ^ 0100 = 1000, which equals 1100 & 1010.
        this.state.word140 = this.state.word139 ^ this.state.word140;
        this.state.word159 = this.state.word53 | this.state.word139;
        this.state.word159 = this.state.word103 ^ this.state.word159;
        // The OR is computed again because word159 was already altered by the XOR with word103 on
        // the line before. word112 keeps the raw OR until it is merged with word37 further down.
        this.state.word112 = this.state.word53 | this.state.word139;
        // word139 is word45 & word29 at this point, so this equals word29 & ~word45. Example:
        // word29 = 1100 and word45 = 1010 give word139 = 1000, and 1100 & 0111 = 0100. word104
        // keeps this value until it is XORed into word98 below.
        this.state.word104 = this.state.word29 & (this.state.word139 ^ -1);
        this.state.word67 = this.state.word53 | this.state.word104;
        this.state.word67 = this.state.word103 ^ this.state.word67;
        this.state.word164 = this.state.word139 & (this.state.word53 ^ -1);
        this.state.word164 = this.state.word45 ^ this.state.word164;
        this.state.word129 = this.state.word139 & (this.state.word53 ^ -1);
        this.state.word129 = this.state.word29 ^ this.state.word129;
        // word82 starts from its own content on entry, so this result depends on what was loaded
        // into the state before the call rather than on anything computed earlier here.
        this.state.word82 = this.state.word82 & (this.state.word34 ^ -1);
        this.state.word82 = this.state.word99 ^ this.state.word82;
        this.state.word72 = this.state.word34 | this.state.word72;
        this.state.word72 = this.state.word100 ^ this.state.word72;
        this.state.word72 = this.state.word50 & (this.state.word72 ^ -1);
        this.state.word72 = this.state.word82 ^ this.state.word72;
        // word7 absorbs the computed word72 by XOR with its own prior content, so its new value
        // depends on both. Because XOR is its own inverse, XORing the same word72 in again would
        // restore the entry value. word72 is reassigned right after.
        this.state.word7 = this.state.word72 ^ this.state.word7;
        this.state.word72 = this.state.word26 & this.state.word34;
        this.state.word72 = this.state.word2 ^ this.state.word72;
        // A cascade of four XORs in which each word absorbs the one just updated above it. word25
        // therefore ends as its own old value XOR old word85, old word73, old word133 and word72.
        // Reversing these lines would change which values reach word25.
        this.state.word133 = this.state.word72 ^ this.state.word133;
        this.state.word73 = this.state.word133 ^ this.state.word73;
        this.state.word85 = this.state.word73 ^ this.state.word85;
        this.state.word25 = this.state.word85 ^ this.state.word25;
        // word85's cascade value has already been passed on to word25, so the word is reused here
        // for word17 & ~word25, computed with the new word25.
        this.state.word85 = this.state.word17 & (this.state.word25 ^ -1);
        // word73 keeps this OR of word25 and word17 until it is XORed with word86 much further
        // down. The same OR is rebuilt on the next line because word133 is reshaped right away.
        this.state.word73 = this.state.word25 | this.state.word17;
        this.state.word133 = this.state.word25 | this.state.word17;
        // (a | b) ^ b clears the bits of b, so this leaves word25 & ~word17. Example: word25 =
        // 1100 and word17 = 1010 give 1110 ^ 1010 = 0100.
        this.state.word133 = this.state.word17 ^ this.state.word133;
        this.state.word133 = this.state.word33 & (this.state.word133 ^ -1);
        // After the two AND-NOT steps, a bit of word133 survives only where word33 is set, word9
        // is clear, and word25 & ~word17 is clear.
        this.state.word133 = this.state.word133 & (this.state.word9 ^ -1);
        this.state.word106 = this.state.word25 | this.state.word106;
        this.state.word117 = this.state.word117 & (this.state.word34 ^ -1);
        this.state.word117 = this.state.word155 ^ this.state.word117;
        this.state.word132 = this.state.word117 ^ this.state.word132;
        this.state.word57 = this.state.word132 ^ this.state.word57;
        // Reads word57 after its update on the line above. This AND with word41 is the base for
        // word147 and word117, and it feeds word155 later through further steps.
        this.state.word132 = this.state.word57 & this.state.word41;
        this.state.word147 = this.state.word132 ^ this.state.word147;
        this.state.word147 = this.state.word147 | this.state.word3;
        this.state.word147 = this.state.word57 ^ this.state.word147;
        this.state.word117 = this.state.word33 & this.state.word132;
        this.state.word117 = this.state.word132 ^ this.state.word117;
        this.state.word102 = this.state.word117 ^ this.state.word102;
        this.state.word102 = this.state.word25 | this.state.word102;
        // Because word132 is word57 & word41 here, this reduces to word41 & ~word57. Example:
        // word41 = 1100 and word57 = 1010 give word132 = 1000, and 1100 & 0111 = 0100.
        this.state.word117 = this.state.word41 & (this.state.word132 ^ -1);
        this.state.word155 = this.state.word33 & (this.state.word117 ^ -1);
        // word155 and word72 receive the same value from the same expression. word72 is narrowed
        // by word3 at once, while word155 is kept until it is XORed with word66 below, so each
        // copy has its own later role.
        this.state.word72 = this.state.word33 & (this.state.word117 ^ -1);
        this.state.word72 = this.state.word3 & (this.state.word72 ^ -1);
        this.state.word82 = this.state.word117 ^ this.state.word33;
        this.state.word100 = this.state.word41 & (this.state.word57 ^ -1);
        // Together with the line above, this gives word33 & word41 & ~word57. word99 and a later
        // word124 step build on it.
        this.state.word100 = this.state.word33 & this.state.word100;
        this.state.word99 = this.state.word3 & (this.state.word100 ^ -1);
        this.state.word119 = this.state.word57 ^ this.state.word119;
        this.state.word74 = this.state.word119 | this.state.word3;
        this.state.word74 = this.state.word25 | this.state.word74;
        this.state.word74 = this.state.word119 ^ this.state.word74;
        this.state.word74 = this.state.word49 | this.state.word74;
        this.state.word119 = this.state.word33 & this.state.word57;
        this.state.word56 = this.state.word119 & (this.state.word3 ^ -1);
        this.state.word124 = this.state.word57 & (this.state.word41 ^ -1);
        this.state.word154 = this.state.word124 ^ this.state.word154;
        this.state.word124 = this.state.word3 & this.state.word154;
        this.state.word124 = this.state.word25 | this.state.word124;
        this.state.word138 = this.state.word57 | this.state.word41;
        this.state.word66 = this.state.word138 ^ this.state.word66;
        this.state.word72 = this.state.word66 ^ this.state.word72;
        this.state.word102 = this.state.word72 ^ this.state.word102;
        this.state.word99 = this.state.word138 ^ this.state.word99;
        this.state.word99 = this.state.word99 & (this.state.word25 ^ -1);
        this.state.word72 = this.state.word3 & (this.state.word57 ^ -1);
        // word66 holds the XOR of the updated word57 and word41. It is not written again in this
        // method and is read by the word81, word143, word155, word124 and word144 steps below.
        this.state.word66 = this.state.word57 ^ this.state.word41;
        this.state.word81 = this.state.word33 & this.state.word66;
        this.state.word81 = this.state.word117 ^ this.state.word81;
        this.state.word81 = this.state.word3 & (this.state.word81 ^ -1);
        this.state.word81 = this.state.word119 ^ this.state.word81;
        this.state.word81 = this.state.word81 & (this.state.word25 ^ -1);
        this.state.word81 = this.state.word56 ^ this.state.word81;
        this.state.word81 = this.state.word49 | this.state.word81;
        // word105 absorbs the long word81 chain here. Later, word105 is used as a mask for
        // word123, word134, word137, word96, word141 and word91 near the end of the method.
        this.state.word81 = this.state.word102 ^ this.state.word81;
        this.state.word105 = this.state.word81 ^ this.state.word105;
        this.state.word143 = this.state.word66 ^ this.state.word143;
        this.state.word143 = this.state.word143 ^ this.state.word3;
        this.state.word155 = this.state.word66 ^ this.state.word155;
        this.state.word155 = this.state.word155 & (this.state.word3 ^ -1);
        this.state.word155 = this.state.word82 ^ this.state.word155;
        this.state.word106 = this.state.word155 ^ this.state.word106;
        this.state.word155 = this.state.word3 & this.state.word66;
        this.state.word155 = this.state.word82 ^ this.state.word155;
        this.state.word99 = this.state.word155 ^ this.state.word99;
        this.state.word155 = this.state.word33 & this.state.word66;
        this.state.word155 = this.state.word132 ^ this.state.word155;
        this.state.word155 = this.state.word155 | this.state.word3;
        this.state.word155 = this.state.word154 ^ this.state.word155;
        this.state.word124 = this.state.word155 ^ this.state.word124;
        this.state.word124 = this.state.word124 & (this.state.word49 ^ -1);
        this.state.word124 = this.state.word106 ^ this.state.word124;
        // word0 is updated by XOR with its entry value. It is not written again here, so every
        // later read of word0 in this method sees this new value.
        this.state.word0 = this.state.word124 ^ this.state.word0;
        this.state.word124 = this.state.word33 & (this.state.word66 ^ -1);
        this.state.word124 = this.state.word138 ^ this.state.word124;
        this.state.word124 = this.state.word124 | this.state.word3;
        this.state.word124 = this.state.word100 ^ this.state.word124;
        this.state.word124 = this.state.word124 & (this.state.word25 ^ -1);
        this.state.word124 = this.state.word143 ^ this.state.word124;
        this.state.word74 = this.state.word124 ^ this.state.word74;
        this.state.word14 = this.state.word74 ^ this.state.word14;
        this.state.word144 = this.state.word66 ^ this.state.word144;
        this.state.word72 = this.state.word144 ^ this.state.word72;
        this.state.word72 = this.state.word25 | this.state.word72;
        this.state.word72 = this.state.word147 ^ this.state.word72;
        this.state.word72 = this.state.word72 | this.state.word49;
        this.state.word72 = this.state.word99 ^ this.state.word72;
        this.state.word36 = this.state.word72 ^ this.state.word36;
        // After word36 is updated, word72 is reused for word6 | word36. That OR stays untouched
        // until it is XORed with word59 far below.
        this.state.word72 = this.state.word6 | this.state.word36;
        // word59, word48 and word70 begin from their own entry values. word48 then acts as the
        // mask that shapes word70, word150, word131, word93, word107, word111 and word115 before
        // it is rewritten.
        this.state.word59 = this.state.word130 | this.state.word59;
        this.state.word59 = this.state.word18 ^ this.state.word59;
        this.state.word48 = this.state.word59 ^ this.state.word48;
        this.state.word70 = this.state.word70 & this.state.word48;
        this.state.word70 = this.state.word123 ^ this.state.word70;
        this.state.word150 = this.state.word48 & (this.state.word150 ^ -1);
        this.state.word150 = this.state.word122 ^ this.state.word150;
        this.state.word150 = this.state.word150 & (this.state.word86 ^ -1);
        this.state.word131 = this.state.word48 & (this.state.word131 ^ -1);
        this.state.word131 = this.state.word153 ^ this.state.word131;
        this.state.word93 = this.state.word48 & (this.state.word93 ^ -1);
        this.state.word93 = this.state.word114 ^ this.state.word93;
        this.state.word93 = this.state.word86 | this.state.word93;
        this.state.word93 = this.state.word70 ^ this.state.word93;
        // word37 is updated here and read by many later steps. It changes once more, much further
        // down, after word40 is known; reads between the two updates see this value.
        this.state.word37 = this.state.word93 ^ this.state.word37;
        this.state.word93 = this.state.word37 | this.state.word103;
        this.state.word93 = this.state.word157 ^ this.state.word93;
        this.state.word93 = this.state.word7 & (this.state.word93 ^ -1);
        // word141 has held word88 ^ word53 since the top. XORing in the new word37 makes it depend
        // on word37 as updated just above.
        this.state.word141 = this.state.word141 ^ this.state.word37;
        this.state.word157 = this.state.word37 & (this.state.word146 ^ -1);
        this.state.word157 = this.state.word140 ^ this.state.word157;
        this.state.word70 = this.state.word157 & this.state.word7;
        this.state.word70 = this.state.word157 ^ this.state.word70;
        this.state.word70 = this.state.word61 & (this.state.word70 ^ -1);
        this.state.word112 = this.state.word37 | this.state.word112;
        this.state.word112 = this.state.word77 ^ this.state.word112;
        this.state.word112 = this.state.word7 & this.state.word112;
        this.state.word159 = this.state.word159 & (this.state.word37 ^ -1);
        this.state.word159 = this.state.word89 ^ this.state.word159;
        this.state.word159 = this.state.word7 & (this.state.word159 ^ -1);
        this.state.word118 = this.state.word37 & (this.state.word118 ^ -1);
        this.state.word118 = this.state.word146 ^ this.state.word118;
        this.state.word159 = this.state.word118 ^ this.state.word159;
        this.state.word158 = this.state.word158 & (this.state.word37 ^ -1);
        this.state.word158 = this.state.word53 ^ this.state.word158;
        this.state.word93 = this.state.word158 ^ this.state.word93;
        this.state.word93 = this.state.word61 & this.state.word93;
        this.state.word140 = this.state.word140 & (this.state.word37 ^ -1);
        this.state.word140 = this.state.word139 ^ this.state.word140;
        this.state.word140 = this.state.word7 & (this.state.word140 ^ -1);
        this.state.word140 = this.state.word141 ^ this.state.word140;
        this.state.word93 = this.state.word140 ^ this.state.word93;
        this.state.word2 = this.state.word93 ^ this.state.word2;
        // word93, word140 and word158 all start from word135 | word2, but each is reshaped
        // differently below. The pair at word118 reduces to word2 & ~word135, for example 1110 ^
        // 1010 = 0100 with word2 = 1100 and word135 = 1010.
        this.state.word93 = this.state.word135 | this.state.word2;
        this.state.word140 = this.state.word135 | this.state.word2;
        this.state.word141 = this.state.word135 & (this.state.word2 ^ -1);
        this.state.word158 = this.state.word135 | this.state.word2;
        this.state.word118 = this.state.word2 | this.state.word135;
        this.state.word118 = this.state.word135 ^ this.state.word118;
        this.state.word103 = this.state.word37 | this.state.word103;
        this.state.word103 = this.state.word149 ^ this.state.word103;
        this.state.word67 = this.state.word37 | this.state.word67;
        this.state.word67 = this.state.word146 ^ this.state.word67;
        this.state.word112 = this.state.word67 ^ this.state.word112;
        this.state.word67 = this.state.word21 & (this.state.word37 ^ -1);
        this.state.word146 = this.state.word146 & (this.state.word37 ^ -1);
        this.state.word146 = this.state.word164 ^ this.state.word146;
        this.state.word164 = this.state.word37 | this.state.word5;
        this.state.word149 = this.state.word21 & this.state.word164;
        this.state.word89 = this.state.word21 & this.state.word164;
        // word164 & ~word5 equals word37 & ~word5, because the OR with word5 only added bits that
        // this step clears again. Example: word37 = 1100 and word5 = 1010 give 1110 & 0101 = 0100.
        this.state.word164 = this.state.word164 & (this.state.word5 ^ -1);
        this.state.word149 = this.state.word164 ^ this.state.word149;
        this.state.word149 = this.state.word29 & (this.state.word149 ^ -1);
        this.state.word164 = this.state.word21 & (this.state.word37 ^ -1);
        this.state.word157 = this.state.word21 & this.state.word37;
        this.state.word114 = this.state.word5 & (this.state.word37 ^ -1);
        this.state.word89 = this.state.word114 ^ this.state.word89;
        this.state.word101 = this.state.word89 ^ this.state.word101;
        this.state.word101 = this.state.word84 & this.state.word101;
        this.state.word114 = this.state.word21 & this.state.word114;
        this.state.word114 = this.state.word5 ^ this.state.word114;
        this.state.word89 = this.state.word37 & this.state.word5;
        this.state.word157 = this.state.word89 ^ this.state.word157;
        this.state.word157 = this.state.word29 & (this.state.word157 ^ -1);
        this.state.word157 = this.state.word114 ^ this.state.word157;
        this.state.word153 = this.state.word21 & this.state.word89;
        this.state.word153 = this.state.word29 & (this.state.word153 ^ -1);
        this.state.word153 = this.state.word120 ^ this.state.word153;
        this.state.word101 = this.state.word153 ^ this.state.word101;
        this.state.word153 = this.state.word101 | this.state.word121;
        this.state.word101 = this.state.word121 & this.state.word101;
        this.state.word120 = this.state.word21 & (this.state.word89 ^ -1);
        this.state.word120 = this.state.word29 & (this.state.word120 ^ -1);
        this.state.word122 = this.state.word21 & (this.state.word89 ^ -1);
        this.state.word122 = this.state.word37 ^ this.state.word122;
        this.state.word96 = this.state.word122 ^ this.state.word96;
        this.state.word96 = this.state.word84 & (this.state.word96 ^ -1);
        this.state.word164 = this.state.word89 ^ this.state.word164;
        this.state.word122 = this.state.word29 & this.state.word164;
        this.state.word122 = this.state.word114 ^ this.state.word122;
        this.state.word122 = this.state.word84 & (this.state.word122 ^ -1);
        this.state.word164 = this.state.word29 & this.state.word164;
        this.state.word89 = this.state.word5 & (this.state.word89 ^ -1);
        this.state.word67 = this.state.word89 ^ this.state.word67;
        this.state.word164 = this.state.word67 ^ this.state.word164;
        this.state.word164 = this.state.word84 & (this.state.word164 ^ -1);
        this.state.word164 = this.state.word157 ^ this.state.word164;
        this.state.word89 = this.state.word21 & (this.state.word89 ^ -1);
        this.state.word89 = this.state.word37 ^ this.state.word89;
        this.state.word149 = this.state.word89 ^ this.state.word149;
        this.state.word96 = this.state.word149 ^ this.state.word96;
        this.state.word149 = this.state.word96 | this.state.word121;
        this.state.word149 = this.state.word164 ^ this.state.word149;
        this.state.word149 = this.state.word149 ^ this.state.word48;
        this.state.word158 = this.state.word149 & (this.state.word158 ^ -1);
        this.state.word96 = this.state.word121 & this.state.word96;
        this.state.word96 = this.state.word164 ^ this.state.word96;
        // word34 changes here. Each earlier read of word34 in this method saw its entry value, and
        // each later one sees this new value, so moving a word34 read across this line changes the
        // result.
        this.state.word34 = this.state.word96 ^ this.state.word34;
        this.state.word96 = this.state.word118 & (this.state.word34 ^ -1);
        this.state.word120 = this.state.word89 ^ this.state.word120;
        this.state.word122 = this.state.word120 ^ this.state.word122;
        this.state.word101 = this.state.word122 ^ this.state.word101;
        this.state.word52 = this.state.word101 ^ this.state.word52;
        this.state.word153 = this.state.word122 ^ this.state.word153;
        this.state.word62 = this.state.word153 ^ this.state.word62;
        // The pair gives word62 | word0: (a & ~b) ^ b sets the bits of b without touching the
        // rest. Example: word62 = 1100 and word0 = 1010 give 0100 ^ 1010 = 1110. word122 then
        // keeps the AND.
        this.state.word153 = this.state.word62 & (this.state.word0 ^ -1);
        this.state.word153 = this.state.word0 ^ this.state.word153;
        this.state.word122 = this.state.word62 & this.state.word0;
        this.state.word88 = this.state.word37 | this.state.word88;
        this.state.word88 = this.state.word129 ^ this.state.word88;
        this.state.word88 = this.state.word7 & (this.state.word88 ^ -1);
        this.state.word88 = this.state.word146 ^ this.state.word88;
        this.state.word70 = this.state.word88 ^ this.state.word70;
        this.state.word22 = this.state.word70 ^ this.state.word22;
        this.state.word98 = this.state.word37 | this.state.word98;
        this.state.word98 = this.state.word77 ^ this.state.word98;
        this.state.word98 = this.state.word7 & (this.state.word98 ^ -1);
        this.state.word98 = this.state.word104 ^ this.state.word98;
        this.state.word98 = this.state.word61 & (this.state.word98 ^ -1);
        this.state.word98 = this.state.word112 ^ this.state.word98;
        this.state.word4 = this.state.word98 ^ this.state.word4;
        // With the updated word4 and word20, this block builds their AND, both AND-NOT directions,
        // the XOR and the OR. Example: word4 = 1100 and word20 = 1010 give word98 = 1000, word112
        // = word70 = 0010, word104 = word101 = 0100, word146 = 0110 and word129 = 1110.
        this.state.word98 = this.state.word4 & this.state.word20;
        this.state.word112 = this.state.word20 & (this.state.word98 ^ -1);
        this.state.word104 = this.state.word4 & (this.state.word20 ^ -1);
        this.state.word77 = this.state.word104 & (this.state.word36 ^ -1);
        this.state.word70 = this.state.word20 & (this.state.word4 ^ -1);
        this.state.word88 = this.state.word36 & this.state.word70;
        this.state.word146 = this.state.word4 ^ this.state.word20;
        this.state.word129 = this.state.word20 | this.state.word4;
        this.state.word101 = this.state.word129 & (this.state.word20 ^ -1);
        this.state.word139 = this.state.word37 | this.state.word139;
        this.state.word139 = this.state.word113 ^ this.state.word139;
        this.state.word139 = this.state.word139 & this.state.word7;
        this.state.word139 = this.state.word103 ^ this.state.word139;
        this.state.word139 = this.state.word139 & this.state.word61;
        this.state.word139 = this.state.word159 ^ this.state.word139;
        this.state.word16 = this.state.word139 ^ this.state.word16;
        this.state.word107 = this.state.word48 & (this.state.word107 ^ -1);
        this.state.word107 = this.state.word13 ^ this.state.word107;
        this.state.word107 = this.state.word86 | this.state.word107;
        this.state.word111 = this.state.word48 & this.state.word111;
        this.state.word111 = this.state.word110 ^ this.state.word111;
        this.state.word150 = this.state.word111 ^ this.state.word150;
        this.state.word15 = this.state.word150 ^ this.state.word15;
        this.state.word150 = this.state.word15 ^ this.state.word39;
        this.state.word111 = this.state.word150 & this.state.word31;
        this.state.word111 = this.state.word151 ^ this.state.word111;
        this.state.word71 = this.state.word111 ^ this.state.word71;
        // word111 is word15 & ~word61, so word61 | word111 is word61 | word15. Example: word15 =
        // 1100, word61 = 1010 and word39 = 0110 give word111 = 0100 and word151 = 1110 & 1001 =
        // 1000. The word110 pair then reduces to word111 & word39 = 0100 before the AND with
        // word31.
        this.state.word111 = this.state.word15 & (this.state.word61 ^ -1);
        this.state.word151 = this.state.word61 | this.state.word111;
        this.state.word151 = this.state.word151 & (this.state.word39 ^ -1);
        this.state.word110 = this.state.word111 & (this.state.word39 ^ -1);
        this.state.word110 = this.state.word111 ^ this.state.word110;
        this.state.word110 = this.state.word110 & this.state.word31;
        this.state.word13 = this.state.word111 ^ this.state.word39;
        this.state.word13 = this.state.word31 & this.state.word13;
        this.state.word111 = this.state.word39 | this.state.word111;
        this.state.word139 = this.state.word15 ^ this.state.word61;
        this.state.word136 = this.state.word139 ^ this.state.word136;
        this.state.word159 = this.state.word15 & (this.state.word39 ^ -1);
        this.state.word68 = this.state.word159 ^ this.state.word68;
        this.state.word68 = this.state.word68 & (this.state.word23 ^ -1);
        this.state.word159 = this.state.word15 & (this.state.word39 ^ -1);
        this.state.word159 = this.state.word139 ^ this.state.word159;
        this.state.word159 = this.state.word159 & this.state.word31;
        this.state.word159 = this.state.word151 ^ this.state.word159;
        this.state.word159 = this.state.word23 | this.state.word159;
        // word151 first holds word15 | word61. After the OR with word39 and the XOR with word15 it
        // becomes (word39 | word61) & ~word15, because the XOR clears exactly the word15 bits.
        this.state.word151 = this.state.word15 | this.state.word61;
        this.state.word103 = this.state.word31 & (this.state.word151 ^ -1);
        this.state.word103 = this.state.word150 ^ this.state.word103;
        this.state.word79 = this.state.word103 ^ this.state.word79;
        this.state.word151 = this.state.word39 | this.state.word151;
        this.state.word151 = this.state.word15 ^ this.state.word151;
        this.state.word103 = this.state.word61 & (this.state.word15 ^ -1);
        // word103 is word61 & ~word15 here, so word61 & ~word103 is word61 & word15. Example:
        // word61 = 1010 and word15 = 1100 give word103 = 0010 and 1010 & 1101 = 1000.
        this.state.word150 = this.state.word61 & (this.state.word103 ^ -1);
        this.state.word150 = this.state.word39 | this.state.word150;
        this.state.word150 = this.state.word103 ^ this.state.word150;
        this.state.word150 = this.state.word31 & this.state.word150;
        this.state.word150 = this.state.word139 ^ this.state.word150;
        this.state.word160 = this.state.word150 ^ this.state.word160;
        this.state.word76 = this.state.word103 ^ this.state.word76;
        this.state.word76 = this.state.word76 & (this.state.word23 ^ -1);
        this.state.word76 = this.state.word110 ^ this.state.word76;
        this.state.word76 = this.state.word7 & (this.state.word76 ^ -1);
        this.state.word76 = this.state.word79 ^ this.state.word76;
        // After word32 is updated, this block derives its relations to word16. Example: word32 =
        // 1100 and word16 = 1010 give word76 = 0100, word79 = word150 = 1000, word113 = word89 =
        // 1110, word120 = 0010 and word164 = 0110.
        this.state.word32 = this.state.word76 ^ this.state.word32;
        this.state.word76 = this.state.word32 & (this.state.word16 ^ -1);
        this.state.word79 = this.state.word32 & (this.state.word76 ^ -1);
        this.state.word110 = this.state.word0 | this.state.word32;
        this.state.word150 = this.state.word32 & this.state.word16;
        this.state.word139 = this.state.word150 & this.state.word0;
        this.state.word113 = this.state.word16 | this.state.word32;
        this.state.word120 = this.state.word16 & (this.state.word32 ^ -1);
        this.state.word89 = this.state.word120 | this.state.word32;
        this.state.word164 = this.state.word16 ^ this.state.word32;
        this.state.word157 = this.state.word0 | this.state.word164;
        this.state.word103 = this.state.word39 | this.state.word103;
        this.state.word13 = this.state.word103 ^ this.state.word13;
        this.state.word142 = this.state.word13 ^ this.state.word142;
        this.state.word142 = this.state.word7 & this.state.word142;
        this.state.word142 = this.state.word160 ^ this.state.word142;
        // word50 was read once near the top with its entry value. From here on it carries the XOR
        // with word142, and later reads of word50 see that.
        this.state.word50 = this.state.word142 ^ this.state.word50;
        this.state.word142 = this.state.word15 & this.state.word61;
        this.state.word111 = this.state.word142 ^ this.state.word111;
        this.state.word111 = this.state.word31 | this.state.word111;
        this.state.word111 = this.state.word128 ^ this.state.word111;
        this.state.word94 = this.state.word111 ^ this.state.word94;
        this.state.word94 = this.state.word94 & this.state.word7;
        this.state.word94 = this.state.word71 ^ this.state.word94;
        this.state.word28 = this.state.word94 ^ this.state.word28;
        // The word28 and word6 pairs are built here from the updated word28. Example: word28 =
        // 1100, word6 = 1010 and word36 = 0110 give word128 = word13 = 0010, word160 = word128 &
        // ~word36 = 0000, and word94 = 0110 & 0001 = 0000.
        this.state.word94 = this.state.word28 | this.state.word6;
        this.state.word94 = this.state.word36 & (this.state.word94 ^ -1);
        this.state.word71 = this.state.word28 | this.state.word36;
        this.state.word111 = this.state.word28 | this.state.word6;
        this.state.word128 = this.state.word6 & (this.state.word28 ^ -1);
        this.state.word160 = this.state.word128 & (this.state.word36 ^ -1);
        this.state.word128 = this.state.word128 & (this.state.word36 ^ -1);
        this.state.word13 = this.state.word6 & (this.state.word28 ^ -1);
        this.state.word142 = this.state.word142 & (this.state.word39 ^ -1);
        this.state.word103 = this.state.word142 & this.state.word31;
        this.state.word103 = this.state.word136 ^ this.state.word103;
        this.state.word68 = this.state.word103 ^ this.state.word68;
        this.state.word68 = this.state.word7 & (this.state.word68 ^ -1);
        this.state.word142 = this.state.word31 & (this.state.word142 ^ -1);
        this.state.word142 = this.state.word151 ^ this.state.word142;
        this.state.word159 = this.state.word142 ^ this.state.word159;
        this.state.word68 = this.state.word159 ^ this.state.word68;
        this.state.word54 = this.state.word68 ^ this.state.word54;
        this.state.word68 = this.state.word54 & (this.state.word0 ^ -1);
        this.state.word115 = this.state.word48 & (this.state.word115 ^ -1);
        this.state.word115 = this.state.word95 ^ this.state.word115;
        this.state.word107 = this.state.word115 ^ this.state.word107;
        // word19 is updated from its entry value. The long block that follows reads only this new
        // value while building word162, word95, word159, word151, word103 and their relatives.
        this.state.word19 = this.state.word107 ^ this.state.word19;
        this.state.word107 = this.state.word3 & (this.state.word19 ^ -1);
        this.state.word107 = this.state.word134 ^ this.state.word107;
        this.state.word107 = this.state.word107 & (this.state.word11 ^ -1);
        this.state.word162 = this.state.word19 | this.state.word162;
        this.state.word162 = this.state.word91 ^ this.state.word162;
        this.state.word162 = this.state.word162 ^ this.state.word11;
        this.state.word115 = this.state.word92 & (this.state.word19 ^ -1);
        this.state.word115 = this.state.word116 ^ this.state.word115;
        this.state.word95 = this.state.word19 | this.state.word91;
        this.state.word95 = this.state.word3 ^ this.state.word95;
        this.state.word108 = this.state.word95 ^ this.state.word108;
        this.state.word95 = this.state.word35 & (this.state.word19 ^ -1);
        this.state.word95 = this.state.word92 ^ this.state.word95;
        this.state.word95 = this.state.word95 & this.state.word11;
        this.state.word159 = this.state.word19 | this.state.word35;
        this.state.word159 = this.state.word91 ^ this.state.word159;
        this.state.word159 = this.state.word11 | this.state.word159;
        this.state.word142 = this.state.word19 | this.state.word35;
        this.state.word151 = this.state.word116 ^ this.state.word19;
        this.state.word151 = this.state.word11 & (this.state.word151 ^ -1);
        this.state.word151 = this.state.word142 ^ this.state.word151;
        this.state.word151 = this.state.word57 | this.state.word151;
        this.state.word142 = this.state.word3 & (this.state.word19 ^ -1);
        this.state.word142 = this.state.word11 | this.state.word142;
        this.state.word103 = this.state.word134 & (this.state.word19 ^ -1);
        this.state.word103 = this.state.word134 ^ this.state.word103;
        this.state.word126 = this.state.word103 ^ this.state.word126;
        this.state.word126 = this.state.word57 | this.state.word126;
        this.state.word107 = this.state.word103 ^ this.state.word107;
        this.state.word107 = this.state.word57 | this.state.word107;
        this.state.word95 = this.state.word103 ^ this.state.word95;
        this.state.word95 = this.state.word95 & (this.state.word57 ^ -1);
        this.state.word95 = this.state.word19 ^ this.state.word95;
        this.state.word95 = this.state.word27 & (this.state.word95 ^ -1);
        this.state.word161 = this.state.word103 ^ this.state.word161;
        this.state.word103 = this.state.word11 | this.state.word19;
        this.state.word151 = this.state.word103 ^ this.state.word151;
        this.state.word151 = this.state.word27 & (this.state.word151 ^ -1);
        this.state.word103 = this.state.word116 & (this.state.word19 ^ -1);
        this.state.word103 = this.state.word35 ^ this.state.word103;
        this.state.word103 = this.state.word103 & this.state.word11;
        this.state.word103 = this.state.word35 ^ this.state.word103;
        this.state.word103 = this.state.word57 | this.state.word103;
        this.state.word136 = this.state.word19 | this.state.word91;
        this.state.word134 = this.state.word134 & (this.state.word19 ^ -1);
        this.state.word134 = this.state.word92 ^ this.state.word134;
        this.state.word75 = this.state.word134 ^ this.state.word75;
        this.state.word75 = this.state.word75 & (this.state.word57 ^ -1);
        this.state.word75 = this.state.word162 ^ this.state.word75;
        this.state.word162 = this.state.word125 & (this.state.word19 ^ -1);
        this.state.word162 = this.state.word3 ^ this.state.word162;
        this.state.word162 = this.state.word162 & this.state.word11;
        this.state.word162 = this.state.word136 ^ this.state.word162;
        this.state.word126 = this.state.word162 ^ this.state.word126;
        this.state.word116 = this.state.word116 & (this.state.word19 ^ -1);
        this.state.word116 = this.state.word91 ^ this.state.word116;
        this.state.word91 = this.state.word11 & (this.state.word116 ^ -1);
        this.state.word91 = this.state.word115 ^ this.state.word91;
        this.state.word103 = this.state.word91 ^ this.state.word103;
        this.state.word151 = this.state.word103 ^ this.state.word151;
        this.state.word42 = this.state.word151 ^ this.state.word42;
        this.state.word142 = this.state.word116 ^ this.state.word142;
        this.state.word107 = this.state.word142 ^ this.state.word107;
        this.state.word95 = this.state.word107 ^ this.state.word95;
        this.state.word38 = this.state.word95 ^ this.state.word38;
        this.state.word163 = this.state.word19 | this.state.word163;
        this.state.word163 = this.state.word125 ^ this.state.word163;
        this.state.word159 = this.state.word163 ^ this.state.word159;
        this.state.word159 = this.state.word159 & (this.state.word57 ^ -1);
        this.state.word159 = this.state.word161 ^ this.state.word159;
        this.state.word159 = this.state.word27 & (this.state.word159 ^ -1);
        this.state.word159 = this.state.word126 ^ this.state.word159;
        // word24 is updated here. The block down to the word150 steps combines it with word2,
        // word135, word149, word32 and word0, reading the new value throughout.
        this.state.word24 = this.state.word159 ^ this.state.word24;
        this.state.word159 = this.state.word2 | this.state.word24;
        this.state.word93 = this.state.word159 ^ this.state.word93;
        this.state.word158 = this.state.word93 ^ this.state.word158;
        this.state.word158 = this.state.word32 & (this.state.word158 ^ -1);
        this.state.word159 = this.state.word135 | this.state.word159;
        this.state.word159 = this.state.word149 | this.state.word159;
        this.state.word89 = this.state.word24 & this.state.word89;
        this.state.word89 = this.state.word32 ^ this.state.word89;
        this.state.word126 = this.state.word135 | this.state.word24;
        // word120 still holds word16 & ~word32 from the word32 block, so this is word24 & word16 &
        // ~word32.
        this.state.word161 = this.state.word24 & this.state.word120;
        this.state.word125 = this.state.word2 ^ this.state.word24;
        this.state.word95 = this.state.word149 | this.state.word125;
        this.state.word107 = this.state.word125 & (this.state.word135 ^ -1);
        this.state.word107 = this.state.word2 ^ this.state.word107;
        this.state.word142 = this.state.word125 ^ this.state.word135;
        this.state.word116 = this.state.word125 & (this.state.word135 ^ -1);
        this.state.word151 = this.state.word24 & this.state.word32;
        this.state.word151 = this.state.word0 | this.state.word151;
        this.state.word151 = this.state.word89 ^ this.state.word151;
        // word89 becomes word2 & ~word24. It is widened by word24 into word91 and masked by
        // word149 before word89 is rebuilt from it.
        this.state.word89 = this.state.word2 & (this.state.word24 ^ -1);
        this.state.word103 = this.state.word89 & (this.state.word135 ^ -1);
        this.state.word103 = this.state.word103 & (this.state.word149 ^ -1);
        this.state.word159 = this.state.word89 ^ this.state.word159;
        this.state.word159 = this.state.word32 & (this.state.word159 ^ -1);
        this.state.word91 = this.state.word89 | this.state.word24;
        this.state.word115 = this.state.word91 ^ this.state.word135;
        this.state.word103 = this.state.word115 ^ this.state.word103;
        this.state.word89 = this.state.word89 & (this.state.word149 ^ -1);
        this.state.word89 = this.state.word93 ^ this.state.word89;
        this.state.word89 = this.state.word32 & this.state.word89;
        this.state.word89 = this.state.word103 ^ this.state.word89;
        this.state.word103 = this.state.word24 & this.state.word2;
        this.state.word93 = this.state.word103 & (this.state.word149 ^ -1);
        this.state.word93 = this.state.word107 ^ this.state.word93;
        this.state.word93 = this.state.word32 & (this.state.word93 ^ -1);
        this.state.word115 = this.state.word103 & (this.state.word135 ^ -1);
        this.state.word115 = this.state.word103 ^ this.state.word115;
        this.state.word95 = this.state.word115 ^ this.state.word95;
        this.state.word95 = this.state.word32 & (this.state.word95 ^ -1);
        this.state.word115 = this.state.word115 & (this.state.word149 ^ -1);
        this.state.word115 = this.state.word126 ^ this.state.word115;
        this.state.word93 = this.state.word115 ^ this.state.word93;
        this.state.word103 = this.state.word149 | this.state.word103;
        this.state.word103 = this.state.word142 ^ this.state.word103;
        this.state.word159 = this.state.word103 ^ this.state.word159;
        this.state.word103 = this.state.word164 ^ this.state.word24;
        this.state.word142 = this.state.word24 & (this.state.word120 ^ -1);
        this.state.word142 = this.state.word150 ^ this.state.word142;
        this.state.word115 = this.state.word24 & this.state.word150;
        this.state.word157 = this.state.word115 ^ this.state.word157;
        this.state.word115 = this.state.word24 & (this.state.word135 ^ -1);
        this.state.word140 = this.state.word24 ^ this.state.word140;
        this.state.word126 = this.state.word149 & (this.state.word140 ^ -1);
        this.state.word126 = this.state.word107 ^ this.state.word126;
        this.state.word95 = this.state.word126 ^ this.state.word95;
        this.state.word126 = this.state.word24 & (this.state.word164 ^ -1);
        this.state.word126 = this.state.word164 ^ this.state.word126;
        this.state.word113 = this.state.word24 & (this.state.word113 ^ -1);
        this.state.word113 = this.state.word120 ^ this.state.word113;
        // word107 is word24 & ~word2, so word24 & ~word107 is word24 & word2. Example: word24 =
        // 1100 and word2 = 1010 give word107 = 0100 and word162 = 1100 & 1011 = 1000.
        this.state.word107 = this.state.word24 & (this.state.word2 ^ -1);
        this.state.word162 = this.state.word24 & (this.state.word107 ^ -1);
        this.state.word136 = this.state.word135 | this.state.word162;
        this.state.word136 = this.state.word125 ^ this.state.word136;
        this.state.word136 = this.state.word136 & (this.state.word149 ^ -1);
        this.state.word136 = this.state.word140 ^ this.state.word136;
        this.state.word158 = this.state.word136 ^ this.state.word158;
        this.state.word116 = this.state.word162 ^ this.state.word116;
        this.state.word115 = this.state.word162 ^ this.state.word115;
        this.state.word162 = this.state.word107 & (this.state.word135 ^ -1);
        this.state.word162 = this.state.word107 ^ this.state.word162;
        this.state.word136 = this.state.word32 & (this.state.word162 ^ -1);
        this.state.word140 = this.state.word135 | this.state.word107;
        this.state.word140 = this.state.word107 ^ this.state.word140;
        this.state.word140 = this.state.word149 & (this.state.word140 ^ -1);
        this.state.word140 = this.state.word125 ^ this.state.word140;
        this.state.word136 = this.state.word140 ^ this.state.word136;
        this.state.word140 = this.state.word149 | this.state.word107;
        this.state.word140 = this.state.word115 ^ this.state.word140;
        this.state.word140 = this.state.word32 & this.state.word140;
        this.state.word140 = this.state.word162 ^ this.state.word140;
        this.state.word107 = this.state.word135 | this.state.word107;
        this.state.word107 = this.state.word91 ^ this.state.word107;
        this.state.word107 = this.state.word149 | this.state.word107;
        this.state.word107 = this.state.word116 ^ this.state.word107;
        this.state.word107 = this.state.word107 ^ this.state.word32;
        this.state.word116 = this.state.word24 & (this.state.word76 ^ -1);
        this.state.word116 = this.state.word79 ^ this.state.word116;
        this.state.word91 = this.state.word0 | this.state.word116;
        this.state.word91 = this.state.word113 ^ this.state.word91;
        this.state.word116 = this.state.word0 | this.state.word116;
        this.state.word116 = this.state.word76 ^ this.state.word116;
        this.state.word113 = this.state.word24 & (this.state.word32 ^ -1);
        this.state.word113 = this.state.word120 ^ this.state.word113;
        this.state.word113 = this.state.word0 | this.state.word113;
        this.state.word113 = this.state.word142 ^ this.state.word113;
        this.state.word79 = this.state.word24 & (this.state.word79 ^ -1);
        this.state.word79 = this.state.word164 ^ this.state.word79;
        this.state.word79 = this.state.word0 | this.state.word79;
        this.state.word79 = this.state.word161 ^ this.state.word79;
        this.state.word161 = this.state.word24 & (this.state.word32 ^ -1);
        // (word24 & ~word32) ^ word32 is word24 | word32, because the two parts share no bits.
        // Example: word24 = 1100 and word32 = 1010 give 0100 ^ 1010 = 1110.
        this.state.word161 = this.state.word32 ^ this.state.word161;
        this.state.word164 = this.state.word161 & (this.state.word0 ^ -1);
        this.state.word164 = this.state.word24 ^ this.state.word164;
        this.state.word161 = this.state.word0 | this.state.word161;
        this.state.word76 = this.state.word24 & this.state.word76;
        this.state.word76 = this.state.word32 ^ this.state.word76;
        this.state.word161 = this.state.word76 ^ this.state.word161;
        this.state.word142 = this.state.word0 | this.state.word76;
        this.state.word142 = this.state.word103 ^ this.state.word142;
        this.state.word120 = this.state.word24 & (this.state.word32 ^ -1);
        this.state.word120 = this.state.word0 | this.state.word120;
        this.state.word120 = this.state.word126 ^ this.state.word120;
        this.state.word150 = this.state.word24 & this.state.word150;
        this.state.word150 = this.state.word16 ^ this.state.word150;
        this.state.word150 = this.state.word0 & this.state.word150;
        this.state.word150 = this.state.word103 ^ this.state.word150;
        this.state.word87 = this.state.word163 ^ this.state.word87;
        this.state.word87 = this.state.word57 | this.state.word87;
        this.state.word87 = this.state.word108 ^ this.state.word87;
        this.state.word87 = this.state.word87 & this.state.word27;
        this.state.word87 = this.state.word75 ^ this.state.word87;
        // word44 is updated from its entry value. The block that follows builds its AND-NOT pairs
        // with word6, filtered by word28 and word36. Example: word44 = 1100 and word6 = 1010 give
        // word87 = 0100 and word75 = 0010.
        this.state.word44 = this.state.word87 ^ this.state.word44;
        this.state.word87 = this.state.word44 & (this.state.word6 ^ -1);
        this.state.word75 = this.state.word6 & (this.state.word44 ^ -1);
        this.state.word108 = this.state.word75 & (this.state.word28 ^ -1);
        this.state.word108 = this.state.word75 ^ this.state.word108;
        this.state.word108 = this.state.word108 & (this.state.word36 ^ -1);
        this.state.word75 = this.state.word75 & (this.state.word28 ^ -1);
        this.state.word75 = this.state.word87 ^ this.state.word75;
        this.state.word163 = this.state.word75 & (this.state.word36 ^ -1);
        this.state.word75 = this.state.word75 & (this.state.word36 ^ -1);
        // word162 is word44 & word6, so word6 & ~word162 is word6 & ~word44. Example: word44 =
        // 1100 and word6 = 1010 give word103 = 0110, word162 = 1000 and word115 = 0010.
        this.state.word103 = this.state.word44 ^ this.state.word6;
        this.state.word126 = this.state.word103 & (this.state.word28 ^ -1);
        this.state.word162 = this.state.word44 & this.state.word6;
        this.state.word115 = this.state.word6 & (this.state.word162 ^ -1);
        this.state.word71 = this.state.word115 ^ this.state.word71;
        this.state.word125 = this.state.word28 | this.state.word115;
        this.state.word125 = this.state.word87 ^ this.state.word125;
        this.state.word125 = this.state.word125 ^ this.state.word36;
        this.state.word111 = this.state.word115 ^ this.state.word111;
        this.state.word134 = this.state.word111 & (this.state.word36 ^ -1);
        this.state.word75 = this.state.word111 ^ this.state.word75;
        this.state.word13 = this.state.word162 ^ this.state.word13;
        this.state.word160 = this.state.word13 ^ this.state.word160;
        this.state.word92 = this.state.word162 & (this.state.word28 ^ -1);
        this.state.word92 = this.state.word92 & (this.state.word36 ^ -1);
        this.state.word92 = this.state.word115 ^ this.state.word92;
        this.state.word115 = this.state.word28 | this.state.word162;
        this.state.word67 = this.state.word6 | this.state.word44;
        this.state.word114 = this.state.word67 & (this.state.word28 ^ -1);
        this.state.word123 = this.state.word28 | this.state.word67;
        // (word28 | word67) ^ word67 is word28 & ~word67, where word67 is word6 | word44. The
        // extra XOR with word36 is folded in before word123 is used below.
        this.state.word123 = this.state.word67 ^ this.state.word123;
        this.state.word123 = this.state.word123 ^ this.state.word36;
        this.state.word59 = this.state.word28 | this.state.word67;
        this.state.word59 = this.state.word87 ^ this.state.word59;
        this.state.word72 = this.state.word59 ^ this.state.word72;
        this.state.word59 = this.state.word67 & (this.state.word28 ^ -1);
        this.state.word59 = this.state.word162 ^ this.state.word59;
        this.state.word59 = this.state.word59 & (this.state.word36 ^ -1);
        this.state.word87 = this.state.word67 & (this.state.word6 ^ -1);
        this.state.word163 = this.state.word87 ^ this.state.word163;
        this.state.word126 = this.state.word87 ^ this.state.word126;
        this.state.word128 = this.state.word126 ^ this.state.word128;
        this.state.word126 = this.state.word36 & (this.state.word126 ^ -1);
        this.state.word126 = this.state.word111 ^ this.state.word126;
        this.state.word111 = this.state.word28 | this.state.word87;
        this.state.word111 = this.state.word162 ^ this.state.word111;
        this.state.word134 = this.state.word111 ^ this.state.word134;
        this.state.word114 = this.state.word87 ^ this.state.word114;
        this.state.word114 = this.state.word36 | this.state.word114;
        this.state.word114 = this.state.word13 ^ this.state.word114;
        this.state.word67 = this.state.word28 | this.state.word67;
        this.state.word67 = this.state.word103 ^ this.state.word67;
        this.state.word59 = this.state.word67 ^ this.state.word59;
        // word48 starts a new role from its value after the early XOR with word59. Its earlier
        // mask uses are complete by this point.
        this.state.word48 = this.state.word78 & this.state.word48;
        this.state.word48 = this.state.word69 ^ this.state.word48;
        this.state.word86 = this.state.word48 | this.state.word86;
        this.state.word86 = this.state.word131 ^ this.state.word86;
        // word1 is updated from its entry value. The steps that follow build word17, word25 and
        // word33 relations from it, so they must stay below this line.
        this.state.word1 = this.state.word86 ^ this.state.word1;
        this.state.word86 = this.state.word17 & this.state.word1;
        this.state.word131 = this.state.word17 & (this.state.word86 ^ -1);
        this.state.word131 = this.state.word25 | this.state.word131;
        this.state.word131 = this.state.word33 & this.state.word131;
        this.state.word73 = this.state.word86 ^ this.state.word73;
        this.state.word73 = this.state.word33 & (this.state.word73 ^ -1);
        this.state.word133 = this.state.word73 ^ this.state.word133;
        this.state.word133 = this.state.word63 | this.state.word133;
        this.state.word73 = this.state.word86 & (this.state.word25 ^ -1);
        this.state.word73 = this.state.word86 ^ this.state.word73;
        this.state.word86 = this.state.word33 & this.state.word73;
        this.state.word73 = this.state.word33 & (this.state.word73 ^ -1);
        this.state.word48 = this.state.word1 ^ this.state.word17;
        this.state.word69 = this.state.word25 | this.state.word48;
        this.state.word78 = this.state.word25 | this.state.word48;
        // word48 now holds word1 ^ word17, and (word25 | word48) ^ word48 leaves word25 & ~word48.
        // word69 keeps the plain OR until its later use.
        this.state.word78 = this.state.word48 ^ this.state.word78;
        this.state.word78 = this.state.word33 & (this.state.word78 ^ -1);
        this.state.word67 = this.state.word48 & (this.state.word25 ^ -1);
        this.state.word67 = this.state.word48 ^ this.state.word67;
        this.state.word86 = this.state.word67 ^ this.state.word86;
        this.state.word131 = this.state.word67 ^ this.state.word131;
        this.state.word85 = this.state.word48 ^ this.state.word85;
        this.state.word78 = this.state.word85 ^ this.state.word78;
        this.state.word78 = this.state.word9 | this.state.word78;
        this.state.word78 = this.state.word131 ^ this.state.word78;
        this.state.word78 = this.state.word63 | this.state.word78;
        this.state.word131 = this.state.word33 & this.state.word85;
        this.state.word85 = this.state.word85 & (this.state.word33 ^ -1);
        this.state.word48 = this.state.word25 | this.state.word48;
        this.state.word48 = this.state.word1 ^ this.state.word48;
        this.state.word67 = this.state.word1 & (this.state.word17 ^ -1);
        this.state.word67 = this.state.word67 ^ this.state.word25;
        this.state.word85 = this.state.word67 ^ this.state.word85;
        this.state.word103 = this.state.word25 | this.state.word1;
        this.state.word103 = this.state.word33 & (this.state.word103 ^ -1);
        this.state.word103 = this.state.word48 ^ this.state.word103;
        this.state.word103 = this.state.word103 & (this.state.word9 ^ -1);
        this.state.word48 = this.state.word1 | this.state.word17;
        this.state.word13 = this.state.word33 & this.state.word48;
        this.state.word13 = this.state.word67 ^ this.state.word13;
        this.state.word103 = this.state.word13 ^ this.state.word103;
        // word48 holds word1 | word17 here, so this AND-NOT leaves word1 & ~word17. Example: word1
        // = 1100 and word17 = 1010 give 1110 & 0101 = 0100.
        this.state.word48 = this.state.word48 & (this.state.word17 ^ -1);
        this.state.word131 = this.state.word48 ^ this.state.word131;
        this.state.word131 = this.state.word9 | this.state.word131;
        this.state.word131 = this.state.word86 ^ this.state.word131;
        this.state.word131 = this.state.word63 & this.state.word131;
        this.state.word65 = this.state.word1 | this.state.word65;
        this.state.word65 = this.state.word97 ^ this.state.word65;
        // word60 is updated from word65 and its entry value. word60 and word22 then drive the
        // masks through which the word28/word6 family is folded into word3, word23 and word5.
        this.state.word60 = this.state.word65 ^ this.state.word60;
        this.state.word65 = this.state.word38 | this.state.word60;
        this.state.word128 = this.state.word60 & (this.state.word128 ^ -1);
        this.state.word128 = this.state.word75 ^ this.state.word128;
        this.state.word71 = this.state.word60 & this.state.word71;
        this.state.word71 = this.state.word108 ^ this.state.word71;
        this.state.word71 = this.state.word71 | this.state.word52;
        this.state.word108 = this.state.word60 & (this.state.word22 ^ -1);
        this.state.word75 = this.state.word22 | this.state.word108;
        this.state.word94 = this.state.word60 & (this.state.word94 ^ -1);
        this.state.word94 = this.state.word134 ^ this.state.word94;
        this.state.word115 = this.state.word60 & (this.state.word115 ^ -1);
        this.state.word115 = this.state.word163 ^ this.state.word115;
        this.state.word115 = this.state.word52 | this.state.word115;
        this.state.word163 = this.state.word22 | this.state.word60;
        this.state.word92 = this.state.word60 & this.state.word92;
        this.state.word92 = this.state.word125 ^ this.state.word92;
        this.state.word71 = this.state.word92 ^ this.state.word71;
        // word3 is changed only here. Earlier reads of word3 in this method saw its entry value,
        // and later ones see this result.
        this.state.word3 = this.state.word71 ^ this.state.word3;
        this.state.word59 = this.state.word60 & (this.state.word59 ^ -1);
        this.state.word59 = this.state.word126 ^ this.state.word59;
        this.state.word115 = this.state.word59 ^ this.state.word115;
        this.state.word115 = this.state.word115 ^ this.state.word17;
        this.state.word59 = this.state.word60 & this.state.word22;
        this.state.word126 = this.state.word22 & (this.state.word60 ^ -1);
        this.state.word71 = this.state.word38 & (this.state.word126 ^ -1);
        this.state.word92 = this.state.word22 & (this.state.word126 ^ -1);
        this.state.word72 = this.state.word60 & this.state.word72;
        this.state.word72 = this.state.word123 ^ this.state.word72;
        this.state.word72 = this.state.word52 | this.state.word72;
        this.state.word72 = this.state.word94 ^ this.state.word72;
        this.state.word23 = this.state.word72 ^ this.state.word23;
        this.state.word160 = this.state.word60 & this.state.word160;
        this.state.word160 = this.state.word114 ^ this.state.word160;
        this.state.word160 = this.state.word160 & (this.state.word52 ^ -1);
        this.state.word160 = this.state.word128 ^ this.state.word160;
        this.state.word5 = this.state.word160 ^ this.state.word5;
        this.state.word160 = this.state.word60 ^ this.state.word22;
        this.state.word127 = this.state.word1 | this.state.word127;
        this.state.word127 = this.state.word80 ^ this.state.word127;
        this.state.word10 = this.state.word127 ^ this.state.word10;
        this.state.word127 = this.state.word1 & (this.state.word25 ^ -1);
        this.state.word127 = this.state.word17 ^ this.state.word127;
        this.state.word73 = this.state.word127 ^ this.state.word73;
        this.state.word127 = this.state.word25 | this.state.word1;
        // (word25 | word1) ^ word1 leaves word25 & ~word1. Example: word25 = 1010 and word1 = 1100
        // give 1110 ^ 1100 = 0010.
        this.state.word127 = this.state.word1 ^ this.state.word127;
        this.state.word80 = this.state.word33 & (this.state.word127 ^ -1);
        this.state.word80 = this.state.word69 ^ this.state.word80;
        this.state.word80 = this.state.word9 | this.state.word80;
        this.state.word137 = this.state.word1 | this.state.word137;
        this.state.word137 = this.state.word152 ^ this.state.word137;
        // word8 is updated from its entry value and word137. It then masks word151, word157,
        // word76, word120, word161, word164 and word110 in turn, each before being folded into a
        // state word.
        this.state.word8 = this.state.word137 ^ this.state.word8;
        this.state.word151 = this.state.word8 & this.state.word151;
        this.state.word151 = this.state.word116 ^ this.state.word151;
        this.state.word151 = this.state.word62 & this.state.word151;
        this.state.word157 = this.state.word8 & this.state.word157;
        this.state.word157 = this.state.word79 ^ this.state.word157;
        this.state.word157 = this.state.word157 | this.state.word62;
        this.state.word76 = this.state.word8 & this.state.word76;
        this.state.word76 = this.state.word139 ^ this.state.word76;
        this.state.word76 = this.state.word62 | this.state.word76;
        this.state.word120 = this.state.word8 & this.state.word120;
        this.state.word120 = this.state.word91 ^ this.state.word120;
        this.state.word120 = this.state.word120 & (this.state.word62 ^ -1);
        this.state.word161 = this.state.word8 & this.state.word161;
        this.state.word161 = this.state.word113 ^ this.state.word161;
        this.state.word76 = this.state.word161 ^ this.state.word76;
        // word41 is changed only here. Earlier reads, such as the ones that built word132 and
        // word66, used its entry value, and the steps after word57's second update use this new
        // one.
        this.state.word41 = this.state.word76 ^ this.state.word41;
        this.state.word164 = this.state.word8 & (this.state.word164 ^ -1);
        this.state.word164 = this.state.word142 ^ this.state.word164;
        this.state.word157 = this.state.word164 ^ this.state.word157;
        this.state.word27 = this.state.word157 ^ this.state.word27;
        // With the updated word27, the pair gives word5 & word27 through a ^ (a & ~b). Example:
        // word5 = 1100 and word27 = 1010 give 0100, then 1100 ^ 0100 = 1000.
        this.state.word157 = this.state.word5 & (this.state.word27 ^ -1);
        this.state.word157 = this.state.word5 ^ this.state.word157;
        this.state.word142 = this.state.word27 | this.state.word5;
        this.state.word76 = this.state.word5 ^ this.state.word27;
        this.state.word161 = this.state.word5 & (this.state.word27 ^ -1);
        this.state.word151 = this.state.word164 ^ this.state.word151;
        this.state.word31 = this.state.word151 ^ this.state.word31;
        this.state.word110 = this.state.word8 & this.state.word110;
        this.state.word110 = this.state.word150 ^ this.state.word110;
        this.state.word120 = this.state.word110 ^ this.state.word120;
        this.state.word84 = this.state.word120 ^ this.state.word84;
        this.state.word120 = this.state.word5 | this.state.word84;
        this.state.word110 = this.state.word5 & (this.state.word84 ^ -1);
        this.state.word64 = this.state.word64 & (this.state.word1 ^ -1);
        this.state.word64 = this.state.word145 ^ this.state.word64;
        // word58 is updated from its entry value. In this block word164 and word113 both equal
        // word34 | word58, and word139 reduces to word58 & word34, because word91 is word58 &
        // ~word34.
        this.state.word58 = this.state.word64 ^ this.state.word58;
        this.state.word64 = this.state.word42 & this.state.word58;
        this.state.word145 = this.state.word34 ^ this.state.word58;
        this.state.word150 = this.state.word42 & this.state.word145;
        this.state.word151 = this.state.word34 & (this.state.word58 ^ -1);
        this.state.word164 = this.state.word58 | this.state.word151;
        this.state.word113 = this.state.word34 | this.state.word58;
        this.state.word91 = this.state.word58 & (this.state.word34 ^ -1);
        this.state.word139 = this.state.word58 & (this.state.word91 ^ -1);
        this.state.word79 = this.state.word50 & (this.state.word91 ^ -1);
        this.state.word116 = this.state.word1 & (this.state.word25 ^ -1);
        this.state.word137 = this.state.word116 & (this.state.word33 ^ -1);
        this.state.word137 = this.state.word9 | this.state.word137;
        this.state.word137 = this.state.word85 ^ this.state.word137;
        this.state.word133 = this.state.word137 ^ this.state.word133;
        this.state.word40 = this.state.word133 ^ this.state.word40;
        this.state.word140 = this.state.word40 & (this.state.word140 ^ -1);
        this.state.word140 = this.state.word136 ^ this.state.word140;
        // word15 changes a second time here. Reads between its first update and this line used the
        // earlier result, while the word140 and word133 masks just below use this one.
        this.state.word15 = this.state.word140 ^ this.state.word15;
        this.state.word140 = this.state.word15 & (this.state.word23 ^ -1);
        this.state.word136 = this.state.word31 | this.state.word15;
        this.state.word133 = this.state.word15 & this.state.word23;
        this.state.word89 = this.state.word40 & (this.state.word89 ^ -1);
        this.state.word89 = this.state.word158 ^ this.state.word89;
        this.state.word89 = this.state.word89 ^ this.state.word1;
        this.state.word158 = this.state.word89 & this.state.word115;
        this.state.word95 = this.state.word40 & (this.state.word95 ^ -1);
        this.state.word95 = this.state.word107 ^ this.state.word95;
        // Second update of word37, after word40 is known. The word21 block further down reads this
        // new value.
        this.state.word37 = this.state.word95 ^ this.state.word37;
        this.state.word95 = this.state.word37 & (this.state.word5 ^ -1);
        this.state.word107 = this.state.word5 | this.state.word37;
        this.state.word93 = this.state.word40 & this.state.word93;
        this.state.word93 = this.state.word159 ^ this.state.word93;
        this.state.word19 = this.state.word93 ^ this.state.word19;
        this.state.word93 = this.state.word19 & (this.state.word27 ^ -1);
        this.state.word159 = this.state.word27 | this.state.word19;
        this.state.word116 = this.state.word33 & this.state.word116;
        this.state.word116 = this.state.word127 ^ this.state.word116;
        this.state.word116 = this.state.word9 | this.state.word116;
        this.state.word116 = this.state.word73 ^ this.state.word116;
        this.state.word131 = this.state.word116 ^ this.state.word131;
        // word26 is updated, and nearly every step to the end of the method combines it with
        // word34, word58, word42, word135 or word2. Those steps must stay below this line.
        this.state.word26 = this.state.word131 ^ this.state.word26;
        this.state.word131 = this.state.word26 & (this.state.word113 ^ -1);
        this.state.word131 = this.state.word42 & this.state.word131;
        this.state.word73 = this.state.word26 & (this.state.word58 ^ -1);
        this.state.word73 = this.state.word42 | this.state.word73;
        this.state.word113 = this.state.word113 ^ this.state.word26;
        this.state.word131 = this.state.word113 ^ this.state.word131;
        this.state.word127 = this.state.word26 & this.state.word34;
        this.state.word127 = this.state.word58 ^ this.state.word127;
        this.state.word127 = this.state.word42 & this.state.word127;
        this.state.word137 = this.state.word26 & (this.state.word91 ^ -1);
        this.state.word137 = this.state.word151 ^ this.state.word137;
        this.state.word85 = this.state.word42 & this.state.word137;
        this.state.word85 = this.state.word139 ^ this.state.word85;
        this.state.word152 = this.state.word26 & this.state.word164;
        this.state.word152 = this.state.word34 ^ this.state.word152;
        this.state.word64 = this.state.word152 ^ this.state.word64;
        this.state.word64 = this.state.word50 & this.state.word64;
        this.state.word152 = this.state.word135 | this.state.word26;
        this.state.word69 = this.state.word2 | this.state.word152;
        this.state.word152 = this.state.word2 | this.state.word152;
        // word152 first holds word135 | word26 and then word2 | word135 | word26. word69 keeps
        // that OR, while XORing with word26 leaves (word2 | word135) & ~word26.
        this.state.word152 = this.state.word26 ^ this.state.word152;
        this.state.word128 = this.state.word26 & (this.state.word34 ^ -1);
        this.state.word128 = this.state.word145 ^ this.state.word128;
        this.state.word114 = this.state.word42 & this.state.word128;
        this.state.word128 = this.state.word128 & (this.state.word42 ^ -1);
        this.state.word72 = this.state.word26 & (this.state.word139 ^ -1);
        this.state.word72 = this.state.word58 ^ this.state.word72;
        this.state.word94 = this.state.word26 & this.state.word135;
        this.state.word123 = this.state.word94 & (this.state.word34 ^ -1);
        this.state.word123 = this.state.word118 ^ this.state.word123;
        this.state.word123 = this.state.word123 & (this.state.word105 ^ -1);
        this.state.word125 = this.state.word94 & (this.state.word2 ^ -1);
        this.state.word134 = this.state.word94 ^ this.state.word2;
        this.state.word134 = this.state.word134 | this.state.word34;
        this.state.word134 = this.state.word94 ^ this.state.word134;
        this.state.word134 = this.state.word105 | this.state.word134;
        this.state.word97 = this.state.word26 & (this.state.word91 ^ -1);
        this.state.word97 = this.state.word91 ^ this.state.word97;
        this.state.word97 = this.state.word97 & (this.state.word42 ^ -1);
        this.state.word97 = this.state.word137 ^ this.state.word97;
        this.state.word79 = this.state.word97 ^ this.state.word79;
        this.state.word97 = this.state.word135 ^ this.state.word26;
        this.state.word69 = this.state.word97 ^ this.state.word69;
        this.state.word137 = this.state.word34 & this.state.word69;
        this.state.word137 = this.state.word105 | this.state.word137;
        this.state.word69 = this.state.word34 & (this.state.word69 ^ -1);
        this.state.word86 = this.state.word2 | this.state.word97;
        this.state.word48 = this.state.word86 | this.state.word34;
        this.state.word48 = this.state.word152 ^ this.state.word48;
        this.state.word134 = this.state.word48 ^ this.state.word134;
        this.state.word134 = this.state.word10 & this.state.word134;
        this.state.word86 = this.state.word86 & (this.state.word34 ^ -1);
        this.state.word48 = this.state.word26 & (this.state.word135 ^ -1);
        this.state.word96 = this.state.word48 ^ this.state.word96;
        this.state.word96 = this.state.word96 & (this.state.word105 ^ -1);
        this.state.word152 = this.state.word48 ^ this.state.word2;
        // word48 holds word26 & ~word135 here, so word26 & ~word48 is word26 & word135. Example:
        // word26 = 1100 and word135 = 1010 give word48 = 0100 and 1100 & 1011 = 1000.
        this.state.word48 = this.state.word26 & (this.state.word48 ^ -1);
        this.state.word48 = this.state.word2 | this.state.word48;
        this.state.word48 = this.state.word94 ^ this.state.word48;
        this.state.word48 = this.state.word34 & (this.state.word48 ^ -1);
        this.state.word48 = this.state.word97 ^ this.state.word48;
        this.state.word13 = this.state.word26 & this.state.word91;
        this.state.word13 = this.state.word91 ^ this.state.word13;
        this.state.word13 = this.state.word42 & (this.state.word13 ^ -1);
        this.state.word13 = this.state.word113 ^ this.state.word13;
        this.state.word64 = this.state.word13 ^ this.state.word64;
        this.state.word13 = this.state.word26 & (this.state.word34 ^ -1);
        this.state.word13 = this.state.word58 ^ this.state.word13;
        this.state.word128 = this.state.word13 ^ this.state.word128;
        this.state.word128 = this.state.word50 & (this.state.word128 ^ -1);
        this.state.word113 = this.state.word42 & (this.state.word13 ^ -1);
        this.state.word113 = this.state.word72 ^ this.state.word113;
        this.state.word113 = this.state.word50 & this.state.word113;
        this.state.word72 = this.state.word26 & (this.state.word145 ^ -1);
        this.state.word72 = this.state.word145 ^ this.state.word72;
        this.state.word150 = this.state.word72 ^ this.state.word150;
        this.state.word150 = this.state.word50 & (this.state.word150 ^ -1);
        this.state.word150 = this.state.word85 ^ this.state.word150;
        this.state.word150 = this.state.word4 | this.state.word150;
        this.state.word72 = this.state.word42 & (this.state.word72 ^ -1);
        this.state.word85 = this.state.word26 & (this.state.word151 ^ -1);
        this.state.word85 = this.state.word145 ^ this.state.word85;
        this.state.word85 = this.state.word42 | this.state.word85;
        this.state.word85 = this.state.word13 ^ this.state.word85;
        this.state.word113 = this.state.word85 ^ this.state.word113;
        this.state.word150 = this.state.word113 ^ this.state.word150;
        // word7 is updated a second time. The word136 step right after reads the new value, and
        // the order of these two lines decides which value it uses.
        this.state.word7 = this.state.word150 ^ this.state.word7;
        this.state.word136 = this.state.word7 & this.state.word136;
        this.state.word150 = this.state.word26 & (this.state.word34 ^ -1);
        this.state.word150 = this.state.word139 ^ this.state.word150;
        this.state.word139 = this.state.word42 & (this.state.word150 ^ -1);
        this.state.word139 = this.state.word150 ^ this.state.word139;
        this.state.word150 = this.state.word26 & this.state.word58;
        this.state.word150 = this.state.word145 ^ this.state.word150;
        this.state.word145 = this.state.word42 & this.state.word150;
        this.state.word145 = this.state.word34 ^ this.state.word145;
        this.state.word145 = this.state.word50 & this.state.word145;
        this.state.word145 = this.state.word127 ^ this.state.word145;
        this.state.word145 = this.state.word4 | this.state.word145;
        this.state.word73 = this.state.word150 ^ this.state.word73;
        this.state.word128 = this.state.word73 ^ this.state.word128;
        this.state.word145 = this.state.word128 ^ this.state.word145;
        this.state.word21 = this.state.word145 ^ this.state.word21;
        this.state.word145 = this.state.word37 & (this.state.word21 ^ -1);
        // word145 is word37 & ~word21, so word37 & ~word145 is word37 & word21. Example: word37 =
        // 1100 and word21 = 1010 give word145 = 0100 and word128 = 1000.
        this.state.word128 = this.state.word37 & (this.state.word145 ^ -1);
        this.state.word107 = this.state.word145 ^ this.state.word107;
        this.state.word107 = this.state.word107 & (this.state.word84 ^ -1);
        this.state.word107 = this.state.word21 ^ this.state.word107;
        this.state.word73 = this.state.word5 | this.state.word145;
        this.state.word73 = this.state.word37 ^ this.state.word73;
        this.state.word73 = this.state.word84 | this.state.word73;
        this.state.word150 = this.state.word5 | this.state.word145;
        this.state.word127 = this.state.word145 & (this.state.word5 ^ -1);
        this.state.word113 = this.state.word21 & (this.state.word37 ^ -1);
        this.state.word85 = this.state.word5 | this.state.word113;
        this.state.word13 = this.state.word5 | this.state.word113;
        this.state.word13 = this.state.word128 ^ this.state.word13;
        this.state.word128 = this.state.word37 | this.state.word113;
        this.state.word85 = this.state.word128 ^ this.state.word85;
        this.state.word85 = this.state.word84 | this.state.word85;
        this.state.word128 = this.state.word128 & (this.state.word5 ^ -1);
        this.state.word128 = this.state.word21 ^ this.state.word128;
        this.state.word85 = this.state.word128 ^ this.state.word85;
        this.state.word113 = this.state.word113 & (this.state.word5 ^ -1);
        this.state.word113 = this.state.word145 ^ this.state.word113;
        this.state.word110 = this.state.word113 ^ this.state.word110;
        this.state.word113 = this.state.word37 | this.state.word21;
        this.state.word95 = this.state.word113 ^ this.state.word95;
        this.state.word113 = this.state.word84 & (this.state.word95 ^ -1);
        this.state.word113 = this.state.word21 ^ this.state.word113;
        this.state.word73 = this.state.word95 ^ this.state.word73;
        this.state.word95 = this.state.word21 ^ this.state.word5;
        this.state.word145 = this.state.word95 | this.state.word84;
        this.state.word145 = this.state.word127 ^ this.state.word145;
        this.state.word95 = this.state.word95 | this.state.word84;
        this.state.word95 = this.state.word13 ^ this.state.word95;
        this.state.word13 = this.state.word21 ^ this.state.word37;
        this.state.word150 = this.state.word13 ^ this.state.word150;
        this.state.word120 = this.state.word150 ^ this.state.word120;
        this.state.word150 = this.state.word26 & this.state.word164;
        this.state.word72 = this.state.word150 ^ this.state.word72;
        this.state.word72 = this.state.word50 & this.state.word72;
        this.state.word72 = this.state.word131 ^ this.state.word72;
        this.state.word72 = this.state.word72 & (this.state.word4 ^ -1);
        this.state.word72 = this.state.word79 ^ this.state.word72;
        this.state.word57 = this.state.word72 ^ this.state.word57;
        // word57 has just been updated. Here word72 and word79 both become word57 & ~word41, and
        // word131, word150 and word128 all become word57 & word41. word127 keeps only the word3
        // bits of word41 ^ word57.
        this.state.word72 = this.state.word57 & (this.state.word41 ^ -1);
        this.state.word79 = this.state.word57 & (this.state.word41 ^ -1);
        this.state.word131 = this.state.word57 & this.state.word41;
        this.state.word150 = this.state.word57 & this.state.word41;
        this.state.word13 = this.state.word57 & this.state.word3;
        this.state.word127 = this.state.word41 ^ this.state.word57;
        this.state.word127 = this.state.word3 & this.state.word127;
        this.state.word128 = this.state.word57 & this.state.word41;
        this.state.word164 = this.state.word26 & this.state.word164;
        this.state.word164 = this.state.word151 ^ this.state.word164;
        this.state.word114 = this.state.word164 ^ this.state.word114;
        this.state.word114 = this.state.word50 & (this.state.word114 ^ -1);
        this.state.word114 = this.state.word139 ^ this.state.word114;
        this.state.word114 = this.state.word114 & (this.state.word4 ^ -1);
        this.state.word114 = this.state.word64 ^ this.state.word114;
        this.state.word47 = this.state.word114 ^ this.state.word47;
        this.state.word114 = this.state.word135 & (this.state.word26 ^ -1);
        // word114 is word135 & ~word26, so OR-ing word26 back in gives word135 | word26. Example:
        // word135 = 1010 and word26 = 1100 give word114 = 0010 and word64 = 1110.
        this.state.word64 = this.state.word114 | this.state.word26;
        this.state.word139 = this.state.word64 & (this.state.word2 ^ -1);
        this.state.word139 = this.state.word135 ^ this.state.word139;
        this.state.word86 = this.state.word139 ^ this.state.word86;
        this.state.word137 = this.state.word86 ^ this.state.word137;
        this.state.word134 = this.state.word137 ^ this.state.word134;
        this.state.word134 = this.state.word134 ^ this.state.word25;
        this.state.word137 = this.state.word115 | this.state.word134;
        this.state.word86 = this.state.word134 & (this.state.word115 ^ -1);
        this.state.word164 = this.state.word115 | this.state.word134;
        this.state.word151 = this.state.word134 & (this.state.word115 ^ -1);
        this.state.word69 = this.state.word139 ^ this.state.word69;
        this.state.word64 = this.state.word64 & (this.state.word2 ^ -1);
        this.state.word64 = this.state.word64 & (this.state.word34 ^ -1);
        this.state.word64 = this.state.word125 ^ this.state.word64;
        this.state.word64 = this.state.word10 & (this.state.word64 ^ -1);
        this.state.word141 = this.state.word114 ^ this.state.word141;
        this.state.word141 = this.state.word141 | this.state.word34;
        this.state.word141 = this.state.word2 ^ this.state.word141;
        this.state.word141 = this.state.word105 | this.state.word141;
        this.state.word125 = this.state.word2 | this.state.word114;
        this.state.word125 = this.state.word135 ^ this.state.word125;
        this.state.word91 = this.state.word34 & this.state.word125;
        this.state.word91 = this.state.word152 ^ this.state.word91;
        this.state.word91 = this.state.word91 & (this.state.word105 ^ -1);
        this.state.word91 = this.state.word48 ^ this.state.word91;
        this.state.word125 = this.state.word125 & (this.state.word34 ^ -1);
        this.state.word125 = this.state.word97 ^ this.state.word125;
        this.state.word141 = this.state.word125 ^ this.state.word141;
        this.state.word125 = this.state.word114 & (this.state.word2 ^ -1);
        // word114 ^ (word114 & ~word2) leaves word114 & word2. Example: word114 = 0110 and word2 =
        // 1010 give 0100, then 0110 ^ 0100 = 0010.
        this.state.word125 = this.state.word114 ^ this.state.word125;
        this.state.word125 = this.state.word34 & this.state.word125;
        this.state.word125 = this.state.word118 ^ this.state.word125;
        this.state.word123 = this.state.word125 ^ this.state.word123;
        this.state.word123 = this.state.word10 & (this.state.word123 ^ -1);
        this.state.word123 = this.state.word91 ^ this.state.word123;
        this.state.word39 = this.state.word123 ^ this.state.word39;
        // word39 was just updated, and word123 and word125 both become word39 & ~word31, while
        // word118 and word48 both become word39 & word31. These are the final writes to those
        // words in this method.
        this.state.word123 = this.state.word39 & (this.state.word31 ^ -1);
        this.state.word91 = this.state.word31 ^ this.state.word39;
        this.state.word125 = this.state.word39 & (this.state.word31 ^ -1);
        this.state.word118 = this.state.word39 & this.state.word31;
        this.state.word48 = this.state.word39 & this.state.word31;
        // The last step leaves word67 as word97 ^ (word2 | word114). From here the words keep
        // whatever values they were last assigned until the state is next changed.
        this.state.word67 = this.state.word2 | this.state.word114;
        this.state.word67 = this.state.word97 ^ this.state.word67;
    }

    /**
     * Package-level entry point that hands the state to the private constructor. The new instance
     * shares the caller's object, not a copy, and the byte parameter is not stored.
     */
    StateRoundFunction(SpongeState spongeState, byte b) {
        this(spongeState);
    }
}
