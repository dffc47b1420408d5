/*
 * Provides fixed numeric data and no behavior: int constants named INDEX_n, each a zero-based
 * array position, and int arrays named ATTR_LIST_n, each a list of numeric ids. A caller gets an
 * id by subscripting one of the arrays with one of the positions; for example ATTR_LIST_1[3]
 * yields 2130968885, the fourth entry of that list. Nothing in the class computes, checks or links
 * these values, so which position goes with which list is settled only by the code that reads them
 * together. All fields are set once when the class initializes, and the array elements are the
 * only state that could change after that.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the attribute index constants used with them.
 */
public final class ResourceIds {
    /**
     * Each INDEX constant is a primitive static final with a literal value, so the Java compiler
     * copies the number into every class that reads it. After changing a value here, recompile
     * those readers as well, or they keep using the old number. A position is valid for a given
     * list only when it is at least 0 and below that list's length.
     */
    public static final int INDEX_1 = 3;
    public static final int INDEX_2 = 12;
    public static final int INDEX_3 = 9;
    public static final int INDEX_4 = 1;
    /**
     * Has the same value, 3, as INDEX_1, but the two are separate fields. Changing one leaves the
     * other, and every class compiled against the other, untouched.
     */
    public static final int INDEX_5 = 3;
    /**
     * Position 15 of ATTR_LIST_1 holds 2130969143, the last id on the second row of that list's
     * initializer, since each full row there holds eight ids.
     */
    public static final int INDEX_6 = 15;
    /**
     * 23 fits only lists with at least 24 entries. In ATTR_LIST_1, which has 29, position 23 holds
     * 2130969577. In ATTR_LIST_5, which has 6, reading position 23 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_7 = 23;
    public static final int INDEX_8 = 4;
    public static final int INDEX_9 = 13;
    /**
     * Zero selects the first element. It is in range for every list here except the two empty
     * ones, ATTR_LIST_4 and ATTR_LIST_14, where even position 0 throws.
     */
    public static final int INDEX_10 = 0;
    public static final int INDEX_11 = 10;
    public static final int INDEX_12 = 4;
    public static final int INDEX_13 = 16;
    public static final int INDEX_14 = 24;
    public static final int INDEX_15 = 5;
    public static final int INDEX_16 = 14;
    public static final int INDEX_17 = 1;
    public static final int INDEX_18 = 11;
    public static final int INDEX_19 = 0;
    public static final int INDEX_20 = 5;
    public static final int INDEX_21 = 17;
    public static final int INDEX_22 = 25;
    public static final int INDEX_23 = 6;
    public static final int INDEX_24 = 15;
    public static final int INDEX_25 = 12;
    public static final int INDEX_26 = 1;
    public static final int INDEX_27 = 6;
    public static final int INDEX_28 = 18;
    public static final int INDEX_29 = 26;
    public static final int INDEX_30 = 7;
    public static final int INDEX_31 = 16;
    public static final int INDEX_32 = 13;
    public static final int INDEX_33 = 7;
    public static final int INDEX_34 = 19;
    public static final int INDEX_35 = 27;
    public static final int INDEX_36 = 8;
    public static final int INDEX_37 = 17;
    public static final int INDEX_38 = 0;
    public static final int INDEX_39 = 14;
    public static final int INDEX_40 = 8;
    public static final int INDEX_41 = 20;
    /**
     * 28 is the last valid position of ATTR_LIST_1, whose 29 entries span positions 0 to 28. That
     * slot holds 2130969867, and any position of 29 or more is past the end of that list.
     */
    public static final int INDEX_42 = 28;
    public static final int INDEX_43 = 9;
    public static final int INDEX_44 = 18;
    public static final int INDEX_45 = 15;
    public static final int INDEX_46 = 0;
    public static final int INDEX_47 = 9;
    public static final int INDEX_48 = 21;
    public static final int INDEX_49 = 29;
    public static final int INDEX_50 = 10;
    public static final int INDEX_51 = 19;
    public static final int INDEX_52 = 16;
    public static final int INDEX_53 = 1;
    public static final int INDEX_54 = 22;
    public static final int INDEX_55 = 30;
    public static final int INDEX_56 = 11;
    public static final int INDEX_57 = 20;
    public static final int INDEX_58 = 19;
    public static final int INDEX_59 = 2;
    public static final int INDEX_60 = 23;
    public static final int INDEX_61 = 31;
    public static final int INDEX_62 = 21;
    public static final int INDEX_63 = 20;
    public static final int INDEX_64 = 2;
    public static final int INDEX_65 = 24;
    public static final int INDEX_66 = 32;
    public static final int INDEX_67 = 22;
    public static final int INDEX_68 = 0;
    public static final int INDEX_69 = 21;
    public static final int INDEX_70 = 0;
    public static final int INDEX_71 = 3;
    public static final int INDEX_72 = 25;
    public static final int INDEX_73 = 33;
    public static final int INDEX_74 = 23;
    public static final int INDEX_75 = 1;
    public static final int INDEX_76 = 1;
    public static final int INDEX_77 = 4;
    public static final int INDEX_78 = 26;
    public static final int INDEX_79 = 34;
    public static final int INDEX_80 = 24;
    public static final int INDEX_81 = 2;
    public static final int INDEX_82 = 0;
    public static final int INDEX_83 = 2;
    public static final int INDEX_84 = 5;
    /**
     * 35 is inside ATTR_LIST_29, which has 42 entries and holds 2130969154 at that position. It is
     * past the end of ATTR_LIST_1 and ATTR_LIST_34, which have 29 and 24 entries.
     */
    public static final int INDEX_85 = 35;
    public static final int INDEX_86 = 0;
    public static final int INDEX_87 = 25;
    public static final int INDEX_88 = 1;
    public static final int INDEX_89 = 6;
    public static final int INDEX_90 = 0;
    public static final int INDEX_91 = 36;
    public static final int INDEX_92 = 1;
    public static final int INDEX_93 = 26;
    public static final int INDEX_94 = 2;
    public static final int INDEX_95 = 1;
    public static final int INDEX_96 = 37;
    public static final int INDEX_97 = 2;
    public static final int INDEX_98 = 27;
    public static final int INDEX_99 = 3;
    public static final int INDEX_100 = 0;
    public static final int INDEX_101 = 2;
    public static final int INDEX_102 = 38;
    public static final int INDEX_103 = 3;
    public static final int INDEX_104 = 28;
    public static final int INDEX_105 = 1;
    public static final int INDEX_106 = 3;
    public static final int INDEX_107 = 39;
    public static final int INDEX_108 = 4;
    public static final int INDEX_109 = 29;
    public static final int INDEX_110 = 1;
    public static final int INDEX_111 = 2;
    public static final int INDEX_112 = 0;
    public static final int INDEX_113 = 4;
    public static final int INDEX_114 = 40;
    public static final int INDEX_115 = 5;
    public static final int INDEX_116 = 30;
    public static final int INDEX_117 = 2;
    public static final int INDEX_118 = 3;
    public static final int INDEX_119 = 1;
    public static final int INDEX_120 = 5;
    public static final int INDEX_121 = 41;
    public static final int INDEX_122 = 6;
    public static final int INDEX_123 = 31;
    public static final int INDEX_124 = 3;
    public static final int INDEX_125 = 4;
    public static final int INDEX_126 = 2;
    public static final int INDEX_127 = 6;
    public static final int INDEX_128 = 42;
    public static final int INDEX_129 = 7;
    public static final int INDEX_130 = 32;
    public static final int INDEX_131 = 4;
    public static final int INDEX_132 = 3;
    public static final int INDEX_133 = 7;
    public static final int INDEX_134 = 43;
    public static final int INDEX_135 = 8;
    public static final int INDEX_136 = 33;
    public static final int INDEX_137 = 6;
    public static final int INDEX_138 = 4;
    public static final int INDEX_139 = 8;
    public static final int INDEX_140 = 44;
    public static final int INDEX_141 = 9;
    public static final int INDEX_142 = 34;
    public static final int INDEX_143 = 7;
    public static final int INDEX_144 = 5;
    public static final int INDEX_145 = 9;
    public static final int INDEX_146 = 45;
    public static final int INDEX_147 = 10;
    public static final int INDEX_148 = 35;
    public static final int INDEX_149 = 8;
    public static final int INDEX_150 = 6;
    public static final int INDEX_151 = 10;
    public static final int INDEX_152 = 46;
    public static final int INDEX_153 = 11;
    public static final int INDEX_154 = 36;
    public static final int INDEX_155 = 9;
    public static final int INDEX_156 = 7;
    public static final int INDEX_157 = 12;
    public static final int INDEX_158 = 47;
    public static final int INDEX_159 = 12;
    public static final int INDEX_160 = 37;
    public static final int INDEX_161 = 8;
    public static final int INDEX_162 = 14;
    public static final int INDEX_163 = 48;
    public static final int INDEX_164 = 13;
    public static final int INDEX_165 = 39;
    public static final int INDEX_166 = 0;
    public static final int INDEX_167 = 9;
    public static final int INDEX_168 = 49;
    public static final int INDEX_169 = 14;
    public static final int INDEX_170 = 40;
    public static final int INDEX_171 = 1;
    public static final int INDEX_172 = 0;
    public static final int INDEX_173 = 50;
    public static final int INDEX_174 = 15;
    public static final int INDEX_175 = 41;
    public static final int INDEX_176 = 2;
    public static final int INDEX_177 = 51;
    public static final int INDEX_178 = 16;
    public static final int INDEX_179 = 3;
    public static final int INDEX_180 = 0;
    public static final int INDEX_181 = 52;
    public static final int INDEX_182 = 17;
    public static final int INDEX_183 = 0;
    public static final int INDEX_184 = 4;
    public static final int INDEX_185 = 1;
    public static final int INDEX_186 = 53;
    public static final int INDEX_187 = 18;
    public static final int INDEX_188 = 1;
    public static final int INDEX_189 = 5;
    public static final int INDEX_190 = 2;
    public static final int INDEX_191 = 54;
    public static final int INDEX_192 = 19;
    public static final int INDEX_193 = 0;
    public static final int INDEX_194 = 2;
    public static final int INDEX_195 = 6;
    public static final int INDEX_196 = 3;
    public static final int INDEX_197 = 55;
    public static final int INDEX_198 = 20;
    public static final int INDEX_199 = 1;
    public static final int INDEX_200 = 3;
    public static final int INDEX_201 = 7;
    public static final int INDEX_202 = 4;
    public static final int INDEX_203 = 56;
    public static final int INDEX_204 = 21;
    public static final int INDEX_205 = 8;
    public static final int INDEX_206 = 0;
    public static final int INDEX_207 = 5;
    public static final int INDEX_208 = 57;
    public static final int INDEX_209 = 23;
    public static final int INDEX_210 = 0;
    public static final int INDEX_211 = 9;
    public static final int INDEX_212 = 6;
    public static final int INDEX_213 = 58;
    public static final int INDEX_214 = 1;
    public static final int INDEX_215 = 0;
    public static final int INDEX_216 = 7;
    public static final int INDEX_217 = 59;
    public static final int INDEX_218 = 2;
    public static final int INDEX_219 = 1;
    public static final int INDEX_220 = 0;
    public static final int INDEX_221 = 8;
    /**
     * 62 needs a list of at least 63 entries. Only ATTR_LIST_19, ATTR_LIST_38, ATTR_LIST_39,
     * ATTR_LIST_41, ATTR_LIST_66 and ATTR_LIST_132 are that long.
     */
    public static final int INDEX_222 = 62;
    public static final int INDEX_223 = 2;
    public static final int INDEX_224 = 0;
    public static final int INDEX_225 = 1;
    public static final int INDEX_226 = 9;
    public static final int INDEX_227 = 63;
    public static final int INDEX_228 = 0;
    public static final int INDEX_229 = 3;
    public static final int INDEX_230 = 1;
    public static final int INDEX_231 = 0;
    public static final int INDEX_232 = 2;
    public static final int INDEX_233 = 10;
    public static final int INDEX_234 = 64;
    public static final int INDEX_235 = 1;
    public static final int INDEX_236 = 4;
    public static final int INDEX_237 = 2;
    public static final int INDEX_238 = 3;
    public static final int INDEX_239 = 11;
    public static final int INDEX_240 = 65;
    public static final int INDEX_241 = 2;
    public static final int INDEX_242 = 0;
    public static final int INDEX_243 = 5;
    public static final int INDEX_244 = 3;
    public static final int INDEX_245 = 4;
    public static final int INDEX_246 = 12;
    public static final int INDEX_247 = 66;
    public static final int INDEX_248 = 1;
    public static final int INDEX_249 = 4;
    public static final int INDEX_250 = 5;
    public static final int INDEX_251 = 13;
    public static final int INDEX_252 = 67;
    public static final int INDEX_253 = 3;
    public static final int INDEX_254 = 0;
    public static final int INDEX_255 = 6;
    public static final int INDEX_256 = 6;
    public static final int INDEX_257 = 14;
    public static final int INDEX_258 = 68;
    public static final int INDEX_259 = 4;
    public static final int INDEX_260 = 1;
    public static final int INDEX_261 = 7;
    public static final int INDEX_262 = 7;
    public static final int INDEX_263 = 15;
    public static final int INDEX_264 = 69;
    public static final int INDEX_265 = 5;
    public static final int INDEX_266 = 2;
    public static final int INDEX_267 = 8;
    public static final int INDEX_268 = 0;
    public static final int INDEX_269 = 8;
    public static final int INDEX_270 = 16;
    public static final int INDEX_271 = 70;
    public static final int INDEX_272 = 6;
    public static final int INDEX_273 = 3;
    public static final int INDEX_274 = 9;
    public static final int INDEX_275 = 9;
    public static final int INDEX_276 = 17;
    /**
     * 71 is the largest position held by any INDEX constant. It stays in range only for lists of
     * 72 or more entries. ATTR_LIST_132 has exactly 72, so there 71 names its last entry,
     * 2130969718.
     */
    public static final int INDEX_277 = 71;
    public static final int INDEX_278 = 7;
    public static final int INDEX_279 = 4;
    public static final int INDEX_280 = 10;
    public static final int INDEX_281 = 10;
    public static final int INDEX_282 = 18;
    public static final int INDEX_283 = 8;
    public static final int INDEX_284 = 5;
    public static final int INDEX_285 = 11;
    public static final int INDEX_286 = 19;
    public static final int INDEX_287 = 0;
    public static final int INDEX_288 = 0;
    public static final int INDEX_289 = 9;
    public static final int INDEX_290 = 6;
    public static final int INDEX_291 = 0;
    public static final int INDEX_292 = 12;
    public static final int INDEX_293 = 20;
    public static final int INDEX_294 = 1;
    public static final int INDEX_295 = 1;
    public static final int INDEX_296 = 10;
    public static final int INDEX_297 = 7;
    public static final int INDEX_298 = 1;
    public static final int INDEX_299 = 13;
    public static final int INDEX_300 = 21;
    public static final int INDEX_301 = 2;
    public static final int INDEX_302 = 2;
    public static final int INDEX_303 = 11;
    public static final int INDEX_304 = 8;
    public static final int INDEX_305 = 0;
    public static final int INDEX_306 = 2;
    public static final int INDEX_307 = 14;
    /**
     * The final position constant, 22, is valid only for a list of at least 23 entries.
     * ATTR_LIST_18 has exactly 22, so its highest valid position is 21 and reading position 22
     * there would throw.
     */
    public static final int INDEX_308 = 22;
    /**
     * Array fields are final only as references; their elements can still be assigned. Every
     * reader shares the same array object, so a write through one reader is seen by all. This list
     * holds 29 ids in ascending order, from 2130968652 to 2130969867, so
     * java.util.Arrays.binarySearch works on it; searching for 2130969129 returns 13.
     */
    public static final int[] ATTR_LIST_1 = new int[]{
        2130968652, 2130968659, 2130968660, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889,
        2130968890, 2130968929, 2130968958, 2130968959, 2130968992, 2130969129, 2130969137, 2130969143,
        2130969144, 2130969148, 2130969168, 2130969194, 2130969323, 2130969455, 2130969557, 2130969577,
        2130969578, 2130969711, 2130969715, 2130969853, 2130969867
    };
    /**
     * Single-entry list, so only position 0 is valid, returning 16842931. The same id is also the
     * first entry of ATTR_LIST_43, ATTR_LIST_68 and ATTR_LIST_101.
     */
    public static final int[] ATTR_LIST_2 = new int[]{
        16842931
    };
    /**
     * Single-entry list whose id, 16843071, is also position 0 of ATTR_LIST_27. It appears in
     * ATTR_LIST_38, ATTR_LIST_39, ATTR_LIST_41, ATTR_LIST_132 and ATTR_LIST_135 as well.
     */
    public static final int[] ATTR_LIST_3 = new int[]{
        16843071
    };
    /**
     * Zero-length list: its length is 0, so any subscript, even 0, throws
     * ArrayIndexOutOfBoundsException. A loop bounded by length runs no iterations over it.
     */
    public static final int[] ATTR_LIST_4 = new int[]{
    };
    /**
     * Five of these six ids also appear in ATTR_LIST_1, but at other positions. 2130969129 is at
     * position 3 here and at position 13 there, so a position that fits one list does not carry
     * over to another list holding the same id.
     */
    public static final int[] ATTR_LIST_5 = new int[]{
        2130968652, 2130968659, 2130968819, 2130969129, 2130969715, 2130969867
    };
    public static final int[] ATTR_LIST_6 = new int[]{
        2130969023, 2130969174
    };
    /**
     * The smaller id comes first because the list is in ascending order: 16842994 at position 0,
     * then seven ids from 2130968716 upward. The other lists that mix the two sizes of id put the
     * smaller ones first in the same way.
     */
    public static final int[] ATTR_LIST_7 = new int[]{
        16842994, 2130968716, 2130968719, 2130969311, 2130969312, 2130969451, 2130969648, 2130969656
    };
    /**
     * Holds exactly the same six ids, in the same order, as ATTR_LIST_123, yet the two are
     * separate array objects. Comparing them with == gives false while java.util.Arrays.equals
     * gives true, and writing an element of one does not change the other.
     */
    public static final int[] ATTR_LIST_8 = new int[]{
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Position 1 here holds 16843161. That id is the only entry of ATTR_LIST_124 and position 0 of
     * ATTR_LIST_10.
     */
    public static final int[] ATTR_LIST_9 = new int[]{
        16842960, 16843161
    };
    public static final int[] ATTR_LIST_10 = new int[]{
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine ids, so valid positions run 0 to 8. Three ids from the smaller range occupy positions 0
     * to 2, before the six larger ones.
     */
    public static final int[] ATTR_LIST_11 = new int[]{
        16842964, 16843919, 16844096, 2130968992, 2130969024, 2130969300, 2130969301, 2130969302,
        2130969701
    };
    public static final int[] ATTR_LIST_12 = new int[]{
        2130969692, 2130969693, 2130969697, 2130969698
    };
    public static final int[] ATTR_LIST_13 = new int[]{
        2130969296, 2130969297, 2130969298
    };
    /**
     * Second zero-length list. It is a distinct object from ATTR_LIST_4, so the two compare
     * unequal with == even though both are empty and Arrays.equals treats them as equal.
     */
    public static final int[] ATTR_LIST_14 = new int[]{
    };
    public static final int[] ATTR_LIST_15 = new int[]{
        16843033, 2130969680, 2130969850, 2130969851
    };
    public static final int[] ATTR_LIST_16 = new int[]{
        16843074, 2130969846, 2130969847, 2130969848
    };
    /**
     * Seven ids, all from the smaller range. 16842804 at position 0 also opens ATTR_LIST_18.
     */
    public static final int[] ATTR_LIST_17 = new int[]{
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 ids, so valid positions are 0 to 21. Position 0 holds 16842804, the same id that opens
     * ATTR_LIST_17, ATTR_LIST_29, ATTR_LIST_86, ATTR_LIST_113, ATTR_LIST_114, ATTR_LIST_133 and
     * ATTR_LIST_135.
     */
    public static final int[] ATTR_LIST_18 = new int[]{
        16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968971, 2130968972,
        2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968979, 2130968996, 2130969058,
        2130969094, 2130969104, 2130969221, 2130969304, 2130969765, 2130969820
    };
    /**
     * The longest list in the class: 127 ids at positions 0 to 126. Every INDEX constant, the
     * largest being 71, falls inside it. The first two ids are from the smaller range, and the
     * other 125 follow in ascending order.
     */
    public static final int[] ATTR_LIST_19 = new int[]{
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
        2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
        2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
        2130968609, 2130968610, 2130968615, 2130968619, 2130968620, 2130968621, 2130968622, 2130968644,
        2130968689, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968721, 2130968722,
        2130968756, 2130968767, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838,
        2130968839, 2130968858, 2130968860, 2130968871, 2130968900, 2130968949, 2130968954, 2130968955,
        2130968961, 2130968966, 2130968983, 2130968984, 2130968988, 2130968989, 2130968991, 2130969143,
        2130969162, 2130969307, 2130969308, 2130969309, 2130969310, 2130969313, 2130969314, 2130969315,
        2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969520, 2130969521,
        2130969522, 2130969556, 2130969558, 2130969585, 2130969587, 2130969588, 2130969589, 2130969614,
        2130969619, 2130969621, 2130969622, 2130969667, 2130969668, 2130969728, 2130969788, 2130969790,
        2130969791, 2130969792, 2130969794, 2130969795, 2130969796, 2130969797, 2130969808, 2130969809,
        2130969870, 2130969871, 2130969873, 2130969874, 2130969922, 2130969956, 2130969957, 2130969958,
        2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965
    };
    public static final int[] ATTR_LIST_20 = new int[]{
        2130968653, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130969145, 2130969146,
        2130969382, 2130969498, 2130969920, 2130969921
    };
    public static final int[] ATTR_LIST_21 = new int[]{
        16843065, 2130969134, 2130969169, 2130969395, 2130969640, 2130969642, 2130969882, 2130969885,
        2130969890
    };
    /**
     * 17 ids, so positions 0 to 16. 2130968992 at position 2 also appears in ATTR_LIST_1,
     * ATTR_LIST_11 and many later lists. It is the only entry of ATTR_LIST_46.
     */
    public static final int[] ATTR_LIST_22 = new int[]{
        2130968617, 2130968661, 2130968992, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
        2130969047, 2130969048, 2130969138, 2130969390, 2130969454, 2130969513, 2130969515, 2130969516,
        2130969599
    };
    public static final int[] ATTR_LIST_23 = new int[]{
        16843072, 2130968875, 2130969188
    };
    /**
     * 24 ids at positions 0 to 23. The seven ids of ATTR_LIST_60 all occur here in the same
     * relative order but at higher positions, from 2130969331 at position 14 to 2130969519 at
     * position 20.
     */
    public static final int[] ATTR_LIST_24 = new int[]{
        16843039, 16843040, 16843840, 2130968661, 2130968675, 2130968676, 2130968677, 2130968678,
        2130968679, 2130968681, 2130968682, 2130968683, 2130968684, 2130969112, 2130969331, 2130969332,
        2130969333, 2130969513, 2130969515, 2130969516, 2130969519, 2130969626, 2130969634, 2130969639
    };
    public static final int[] ATTR_LIST_25 = new int[]{
        2130968626
    };
    public static final int[] ATTR_LIST_26 = new int[]{
        2130969584, 2130969637
    };
    /**
     * 13 ids. Its first two entries, 16843071 and 16843072, are the sole entry of ATTR_LIST_3 and
     * the first entry of ATTR_LIST_23.
     */
    public static final int[] ATTR_LIST_27 = new int[]{
        16843071, 16843072, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738,
        2130968891, 2130968892, 2130968894, 2130968895, 2130968897
    };
    public static final int[] ATTR_LIST_28 = new int[]{
        16843016, 2130968753, 2130968754, 2130968755
    };
    /**
     * 42 ids at positions 0 to 41. Seven ids from the smaller range fill positions 0 to 6, so
     * position 7 is the first larger id, 2130968759.
     */
    public static final int[] ATTR_LIST_29 = new int[]{
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968759, 2130968760,
        2130968764, 2130968765, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774,
        2130968775, 2130968776, 2130968777, 2130968778, 2130968783, 2130968784, 2130968785, 2130968787,
        2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969010,
        2130969135, 2130969149, 2130969154, 2130969601, 2130969626, 2130969634, 2130969644, 2130969810,
        2130969825
    };
    public static final int[] ATTR_LIST_30 = new int[]{
        2130968758, 2130968779, 2130968780, 2130968781, 2130969623, 2130969657, 2130969659
    };
    public static final int[] ATTR_LIST_31 = new int[]{
        2130969170, 2130969172, 2130969173
    };
    public static final int[] ATTR_LIST_32 = new int[]{
        2130968808, 2130968811
    };
    public static final int[] ATTR_LIST_33 = new int[]{
        2130968809, 2130969362, 2130969624
    };
    /**
     * 24 ids, from 2130968823 to 2130969869, so positions 0 to 23 are valid. A position of 24 or
     * more is past its end.
     */
    public static final int[] ATTR_LIST_34 = new int[]{
        2130968823, 2130968824, 2130968825, 2130968898, 2130969026, 2130969027, 2130969028, 2130969029,
        2130969030, 2130969031, 2130969032, 2130969033, 2130969041, 2130969106, 2130969385, 2130969608,
        2130969610, 2130969702, 2130969853, 2130969855, 2130969856, 2130969863, 2130969866, 2130969869
    };
    public static final int[] ATTR_LIST_35 = new int[]{
        2130969234, 2130969235
    };
    public static final int[] ATTR_LIST_36 = new int[]{
        16843173, 16843551, 16844359, 2130968627, 2130969217
    };
    public static final int[] ATTR_LIST_37 = new int[]{
        16843015, 2130968713, 2130968723, 2130968724
    };
    /**
     * 124 ids. This list and ATTR_LIST_41 agree at positions 0 to 12 and first differ at position
     * 13, which holds 16843551 here and 16843189 there.
     */
    public static final int[] ATTR_LIST_38 = new int[]{
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
        2130968670, 2130968671, 2130968672, 2130968751, 2130968880, 2130968881, 2130968970, 2130969074,
        2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
        2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091,
        2130969092, 2130969125, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
        2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
        2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
        2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
        2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
        2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
        2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
        2130969291, 2130969294, 2130969299, 2130969445, 2130969446, 2130969528, 2130969548, 2130969554,
        2130969579, 2130969580, 2130969581, 2130969893, 2130969895, 2130969897, 2130969927
    };
    /**
     * 115 ids, positions 0 to 114. Many runs of consecutive ids, such as 2130969236 upward, match
     * runs in ATTR_LIST_38 and ATTR_LIST_41, but at shifted positions.
     */
    public static final int[] ATTR_LIST_39 = new int[]{
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672,
        2130968751, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968877, 2130968880,
        2130968881, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
        2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089,
        2130969090, 2130969091, 2130969092, 2130969125, 2130969228, 2130969236, 2130969237, 2130969238,
        2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
        2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
        2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
        2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
        2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
        2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
        2130969288, 2130969289, 2130969290, 2130969291, 2130969294, 2130969295, 2130969299
    };
    public static final int[] ATTR_LIST_40 = new int[]{
        2130968883, 2130969553
    };
    /**
     * 123 ids, one fewer than ATTR_LIST_38. Because the two diverge from position 13 onward, the
     * same id sits at different positions in each.
     */
    public static final int[] ATTR_LIST_41 = new int[]{
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968632, 2130968635, 2130968670, 2130968671, 2130968672, 2130968751, 2130968876, 2130968880,
        2130968881, 2130968948, 2130968970, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
        2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
        2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969125, 2130969236, 2130969237,
        2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
        2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
        2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
        2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
        2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279,
        2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
        2130969289, 2130969290, 2130969291, 2130969294, 2130969299, 2130969445, 2130969446, 2130969528,
        2130969548, 2130969554, 2130969581, 2130969690, 2130969895, 2130969897
    };
    public static final int[] ATTR_LIST_42 = new int[]{
        2130969216, 2130969700
    };
    public static final int[] ATTR_LIST_43 = new int[]{
        16842931, 2130969231, 2130969232, 2130969233, 2130969282, 2130969292, 2130969293
    };
    public static final int[] ATTR_LIST_44 = new int[]{
        2130968642, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930,
        2130968931, 2130968932, 2130969392
    };
    public static final int[] ATTR_LIST_45 = new int[]{
        2130968640, 2130968641, 2130968669, 2130968831, 2130968975, 2130969111, 2130969666, 2130969831
    };
    public static final int[] ATTR_LIST_46 = new int[]{
        2130968992
    };
    public static final int[] ATTR_LIST_47 = new int[]{
        2130968822, 2130968992, 2130969034, 2130969035, 2130969135, 2130969644, 2130969649
    };
    public static final int[] ATTR_LIST_48 = new int[]{
        2130968673, 2130968674
    };
    public static final int[] ATTR_LIST_49 = new int[]{
        16842766, 2130968661, 2130968662, 2130968688, 2130968992, 2130969010, 2130969049, 2130969050,
        2130969135, 2130969147, 2130969384, 2130969575, 2130969601, 2130969626, 2130969634, 2130969644,
        2130969913
    };
    /**
     * Single-entry list. 2130968673 is also position 0 of ATTR_LIST_48, the two-entry list just
     * above.
     */
    public static final int[] ATTR_LIST_50 = new int[]{
        2130968673
    };
    public static final int[] ATTR_LIST_51 = new int[]{
        2130969205, 2130969305
    };
    /**
     * Eight consecutive ids, 2130969095 through 2130969102. The id at position p is therefore
     * 2130969095 + p, so position 5 holds 2130969100.
     */
    public static final int[] ATTR_LIST_52 = new int[]{
        2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102
    };
    public static final int[] ATTR_LIST_53 = new int[]{
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969103, 2130969104, 2130969105,
        2130969902
    };
    public static final int[] ATTR_LIST_54 = new int[]{
        16843017, 16843264, 2130969108
    };
    /**
     * Three ids. ATTR_LIST_56 below is this list without its middle entry, so 16842961 is at
     * position 2 here but at position 1 there.
     */
    public static final int[] ATTR_LIST_55 = new int[]{
        16842755, 16842960, 16842961
    };
    public static final int[] ATTR_LIST_56 = new int[]{
        16842755, 16842961
    };
    public static final int[] ATTR_LIST_57 = new int[]{
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static final int[] ATTR_LIST_58 = new int[]{
        16843173, 16844052
    };
    public static final int[] ATTR_LIST_59 = new int[]{
        2130968629, 2130968685, 2130968707, 2130968899, 2130968920, 2130969163, 2130969164, 2130969165,
        2130969166, 2130969511, 2130969603, 2130969604, 2130969605, 2130969929
    };
    public static final int[] ATTR_LIST_60 = new int[]{
        2130969331, 2130969332, 2130969333, 2130969513, 2130969515, 2130969516, 2130969519
    };
    public static final int[] ATTR_LIST_61 = new int[]{
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968922, 2130969110, 2130969445, 2130969447, 2130969893, 2130969895,
        2130969897
    };
    /**
     * 21 ids, matching ATTR_LIST_64 at positions 0 to 15. From position 16 this list runs
     * 2130969931 to 2130969935, while ATTR_LIST_64 runs 2130969930 to 2130969934, so the same
     * position picks ids one apart.
     */
    public static final int[] ATTR_LIST_62 = new int[]{
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968922, 2130969110, 2130969445, 2130969447, 2130969895, 2130969897, 2130969931,
        2130969932, 2130969933, 2130969934, 2130969935
    };
    public static final int[] ATTR_LIST_63 = new int[]{
        2130968922, 2130968970, 2130969110, 2130969214, 2130969447, 2130969528, 2130969530, 2130969531,
        2130969532, 2130969533, 2130969660, 2130969895
    };
    public static final int[] ATTR_LIST_64 = new int[]{
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968922, 2130969110, 2130969445, 2130969447, 2130969895, 2130969897, 2130969930,
        2130969931, 2130969932, 2130969933, 2130969934
    };
    public static final int[] ATTR_LIST_65 = new int[]{
        2130969110, 2130969447, 2130969448, 2130969449, 2130969501, 2130969503, 2130969504, 2130969899,
        2130969900, 2130969901, 2130969924, 2130969925, 2130969926
    };
    /**
     * 76 ids at positions 0 to 75, the longest list below 100 entries. 71, the largest INDEX
     * value, fits here.
     */
    public static final int[] ATTR_LIST_66 = new int[]{
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968670, 2130968671, 2130968672, 2130968751, 2130968880, 2130968881, 2130969125, 2130969236,
        2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
        2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
        2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
        2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
        2130969278, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286,
        2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969294, 2130969299, 2130969383,
        2130969387, 2130969394, 2130969398
    };
    public static final int[] ATTR_LIST_67 = new int[]{
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968959, 2130968964, 2130969388, 2130969643
    };
    public static final int[] ATTR_LIST_68 = new int[]{
        16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ATTR_LIST_69 = new int[]{
        2130969167, 2130969171
    };
    public static final int[] ATTR_LIST_70 = new int[]{
        16843436, 16843437
    };
    public static final int[] ATTR_LIST_71 = new int[]{
        2130968654, 2130968655, 2130968656, 2130968657
    };
    /**
     * Six consecutive ids, 2130969334 through 2130969339. Position p holds 2130969334 + p, so
     * position 5 is the last, 2130969339.
     */
    public static final int[] ATTR_LIST_72 = new int[]{
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339
    };
    public static final int[] ATTR_LIST_73 = new int[]{
        16843296, 16843916, 2130969652, 2130969653, 2130969654, 2130969655
    };
    public static final int[] ATTR_LIST_74 = new int[]{
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968908,
        2130968992, 2130969148, 2130969150, 2130969151, 2130969152, 2130969155, 2130969156, 2130969601,
        2130969626, 2130969634, 2130969703, 2130969704, 2130969868
    };
    public static final int[] ATTR_LIST_75 = new int[]{
        16842766, 2130968757, 2130969623, 2130969659
    };
    /**
     * The final id here, 2130969972, is the largest literal in the class. It is still below
     * Integer.MAX_VALUE, 2147483647, so every literal fits an int; a literal beyond that limit
     * would fail to compile rather than wrap.
     */
    public static final int[] ATTR_LIST_76 = new int[]{
        16843277, 2130968933, 2130968934, 2130968935, 2130968936, 2130969461, 2130969586, 2130969970,
        2130969971, 2130969972
    };
    public static final int[] ATTR_LIST_77 = new int[]{
        16843191, 16843192, 16843193, 16843194, 2130969186, 2130969198, 2130969199, 2130969206,
        2130969207, 2130969211
    };
    public static final int[] ATTR_LIST_78 = new int[]{
        16843237, 2130968735, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130969601,
        2130969626, 2130969634, 2130969694, 2130969703, 2130969704
    };
    public static final int[] ATTR_LIST_79 = new int[]{
        16843015, 2130968713, 2130968715, 2130968717, 2130968718, 2130968723, 2130968750, 2130968766,
        2130969013, 2130969020, 2130969915
    };
    public static final int[] ATTR_LIST_80 = new int[]{
        2130969695, 2130969696
    };
    public static final int[] ATTR_LIST_81 = new int[]{
        2130968960, 2130968962, 2130968963, 2130968965, 2130969222
    };
    public static final int[] ATTR_LIST_82 = new int[]{
        2130968723, 2130969915
    };
    /**
     * Two ids that also appear together, in the same order, in many other lists, including
     * ATTR_LIST_24, ATTR_LIST_29, ATTR_LIST_49 and ATTR_LIST_132.
     */
    public static final int[] ATTR_LIST_83 = new int[]{
        2130969626, 2130969634
    };
    public static final int[] ATTR_LIST_84 = new int[]{
        2130969834, 2130969835, 2130969836, 2130969886, 2130969887, 2130969888
    };
    /**
     * Differs from ATTR_LIST_86 only at position 0, 16843958 here against 16842804 there.
     * Positions 1 and 2 match in both.
     */
    public static final int[] ATTR_LIST_85 = new int[]{
        16843958, 16844159, 2130969304
    };
    public static final int[] ATTR_LIST_86 = new int[]{
        16842804, 16844159, 2130969304
    };
    public static final int[] ATTR_LIST_87 = new int[]{
        2130968810, 2130969215
    };
    public static final int[] ATTR_LIST_88 = new int[]{
        2130969324, 2130969326, 2130969454, 2130969712, 2130969854
    };
    public static final int[] ATTR_LIST_89 = new int[]{
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] ATTR_LIST_90 = new int[]{
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968628, 2130968884,
        2130969155, 2130969156, 2130969500, 2130969641, 2130969876
    };
    public static final int[] ATTR_LIST_91 = new int[]{
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969574, 2130969705
    };
    public static final int[] ATTR_LIST_92 = new int[]{
        2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404
    };
    public static final int[] ATTR_LIST_93 = new int[]{
        2130968632, 2130968635, 2130968970, 2130969444, 2130969446, 2130969528, 2130969579, 2130969580,
        2130969581, 2130969895
    };
    public static final int[] ATTR_LIST_94 = new int[]{
        2130969502, 2130969505
    };
    public static final int[] ATTR_LIST_95 = new int[]{
        2130968638, 2130968921, 2130969228, 2130969405, 2130969445, 2130969645
    };
    public static final int[] ATTR_LIST_96 = new int[]{
        2130968937, 2130969229
    };
    public static final int[] ATTR_LIST_97 = new int[]{
        2130969762, 2130969763, 2130969764
    };
    public static final int[] ATTR_LIST_98 = new int[]{
        16843093, 16843097, 16843173, 2130969330, 2130969626
    };
    public static final int[] ATTR_LIST_99 = new int[]{
        2130968661, 2130968992, 2130969184, 2130969185, 2130969190, 2130969191, 2130969195, 2130969196,
        2130969197, 2130969209, 2130969210, 2130969211, 2130969220, 2130969389
    };
    public static final int[] ATTR_LIST_100 = new int[]{
        2130969128, 2130969193, 2130969391, 2130969513, 2130969519
    };
    /**
     * 35 ids, positions 0 to 34. The first four come from the smaller range, and 2130968691 starts
     * the larger ones at position 4.
     */
    public static final int[] ATTR_LIST_101 = new int[]{
        16842931, 16842964, 16842973, 16843039, 2130968691, 2130968962, 2130968963, 2130968981,
        2130968992, 2130969128, 2130969185, 2130969187, 2130969189, 2130969190, 2130969191, 2130969192,
        2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
        2130969208, 2130969211, 2130969212, 2130969389, 2130969626, 2130969634, 2130969706, 2130969707,
        2130969708, 2130969709, 2130969877
    };
    public static final int[] ATTR_LIST_102 = new int[]{
        2130968807, 2130969761
    };
    public static final int[] ATTR_LIST_103 = new int[]{
        2130968643, 2130968967, 2130968968, 2130968969, 2130969303, 2130969379, 2130969386, 2130969450,
        2130969459, 2130969507, 2130969602, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679,
        2130969878, 2130969879, 2130969880
    };
    public static final int[] ATTR_LIST_104 = new int[]{
        16843126, 16843465, 2130969510
    };
    public static final int[] ATTR_LIST_105 = new int[]{
        2130969691
    };
    public static final int[] ATTR_LIST_106 = new int[]{
        16842972, 16843551, 2130969270, 2130969445, 2130969927
    };
    public static final int[] ATTR_LIST_107 = new int[]{
        2130969362
    };
    public static final int[] ATTR_LIST_108 = new int[]{
        2130969396, 2130969919
    };
    public static final int[] ATTR_LIST_109 = new int[]{
        2130969512, 2130969518
    };
    public static final int[] ATTR_LIST_110 = new int[]{
        16842948, 16842987, 16842993, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
        2130969230, 2130969600, 2130969665, 2130969681
    };
    public static final int[] ATTR_LIST_111 = new int[]{
        2130969176
    };
    public static final int[] ATTR_LIST_112 = new int[]{
        2130968680
    };
    public static final int[] ATTR_LIST_113 = new int[]{
        16842804, 16843087, 16843088, 2130968938, 2130968940, 2130968992, 2130969107, 2130969136,
        2130969454, 2130969703, 2130969704, 2130969852
    };
    public static final int[] ATTR_LIST_114 = new int[]{
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
        2130968645, 2130968812, 2130968874, 2130968939, 2130969113, 2130969128, 2130969136, 2130969157,
        2130969227, 2130969582, 2130969583, 2130969611, 2130969612, 2130969613, 2130969710, 2130969719,
        2130969914, 2130969928
    };
    /**
     * Ten ids in ascending order, from 2130968903 to 2130968913. 2130968908 is absent, so
     * 2130968909 sits at position 5 rather than 6.
     */
    public static final int[] ATTR_LIST_115 = new int[]{
        2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909, 2130968910, 2130968911,
        2130968912, 2130968913
    };
    public static final int[] ATTR_LIST_116 = new int[]{
        2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969626,
        2130969634, 2130969703, 2130969704
    };
    public static final int[] ATTR_LIST_117 = new int[]{
        16843039, 16843040, 16843840, 2130968661, 2130968675, 2130968902, 2130969626, 2130969634
    };
    public static final int[] ATTR_LIST_118 = new int[]{
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969126, 2130969127, 2130969218, 2130969219,
        2130969397, 2130969832, 2130969833, 2130969837, 2130969838, 2130969839, 2130969843, 2130969844,
        2130969845, 2130969849, 2130969882, 2130969883, 2130969884, 2130969889
    };
    public static final int[] ATTR_LIST_119 = new int[]{
        2130969662, 2130969663, 2130969664
    };
    public static final int[] ATTR_LIST_120 = new int[]{
        16843039, 2130968612, 2130968636, 2130968658, 2130968661, 2130968662, 2130968992, 2130969380,
        2130969626, 2130969634
    };
    public static final int[] ATTR_LIST_121 = new int[]{
        16842930, 16843126, 16843131, 16843362, 2130969557
    };
    public static final int[] ATTR_LIST_122 = new int[]{
        16842960, 2130968882
    };
    /**
     * Same contents as ATTR_LIST_8 but a separate array. Writing an element of one leaves the
     * other unchanged.
     */
    public static final int[] ATTR_LIST_123 = new int[]{
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Single-entry list, so only position 0, holding 16843161, is valid. The same id is position 1
     * of ATTR_LIST_9 and position 0 of ATTR_LIST_10.
     */
    public static final int[] ATTR_LIST_124 = new int[]{
        16843161
    };
    public static final int[] ATTR_LIST_125 = new int[]{
        2130968941
    };
    public static final int[] ATTR_LIST_126 = new int[]{
        16843044, 16843045, 16843074, 2130969647, 2130969674, 2130969724, 2130969725, 2130969729,
        2130969840, 2130969841, 2130969842, 2130969881, 2130969891, 2130969892
    };
    /**
     * Single-entry list. 2130969915 is also the last entry of ATTR_LIST_79 and of ATTR_LIST_82.
     */
    public static final int[] ATTR_LIST_127 = new int[]{
        2130969915
    };
    public static final int[] ATTR_LIST_128 = new int[]{
        16842754, 16842994, 16843087
    };
    /**
     * 27 ids running up from 2130969732, with 2130969754 and 2130969757 absent. The offset from
     * the first id stops matching the position after each gap: 2130969755 sits at position 22, not
     * 23.
     */
    public static final int[] ATTR_LIST_129 = new int[]{
        2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
        2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747,
        2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969755, 2130969756,
        2130969758, 2130969759, 2130969760
    };
    /**
     * 16 ids. The last four, 2130969094, 2130969104, 2130969765 and 2130969820, are also the last
     * of ATTR_LIST_18, though there they are interleaved with two other ids.
     */
    public static final int[] ATTR_LIST_130 = new int[]{
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969094, 2130969104, 2130969765, 2130969820
    };
    public static final int[] ATTR_LIST_131 = new int[]{
        2130969815
    };
    /**
     * 72 ids at positions 0 to 71. Seven come from the smaller range, and the larger ones begin at
     * position 7 with 2130968696.
     */
    public static final int[] ATTR_LIST_132 = new int[]{
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968696, 2130968697,
        2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
        2130968706, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969000,
        2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969014,
        2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969021, 2130969022, 2130969025,
        2130969130, 2130969131, 2130969132, 2130969133, 2130969139, 2130969140, 2130969141, 2130969142,
        2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969550, 2130969551, 2130969552,
        2130969571, 2130969572, 2130969573, 2130969626, 2130969634, 2130969683, 2130969684, 2130969685,
        2130969686, 2130969687, 2130969688, 2130969689, 2130969716, 2130969717, 2130969718
    };
    public static final int[] ATTR_LIST_133 = new int[]{
        16842804, 2130969008, 2130969009
    };
    /**
     * 30 ids at positions 0 to 29. Positions 5 to 7 hold 2130968885, 2130968886 and 2130968887, a
     * run that also appears in ATTR_LIST_1 at positions 3 to 5.
     */
    public static final int[] ATTR_LIST_134 = new int[]{
        16842927, 16843072, 2130968714, 2130968820, 2130968821, 2130968885, 2130968886, 2130968887,
        2130968888, 2130968889, 2130968890, 2130969323, 2130969325, 2130969381, 2130969389, 2130969452,
        2130969453, 2130969557, 2130969711, 2130969713, 2130969714, 2130969853, 2130969857, 2130969858,
        2130969859, 2130969860, 2130969861, 2130969862, 2130969864, 2130969865
    };
    public static final int[] ATTR_LIST_135 = new int[]{
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968661
    };
    public static final int[] ATTR_LIST_136 = new int[]{
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969893
    };
    public static final int[] ATTR_LIST_137 = new int[]{
        16842960, 2130968651, 2130968878, 2130968879, 2130968986, 2130969229, 2130969442, 2130969528,
        2130969682, 2130969894, 2130969896
    };
    public static final int[] ATTR_LIST_138 = new int[]{
        2130968882, 2130969595, 2130969596, 2130969597, 2130969598
    };
    public static final int[] ATTR_LIST_139 = new int[]{
        16842752, 16842970, 2130969514, 2130969517, 2130969830
    };
    public static final int[] ATTR_LIST_140 = new int[]{
        16842964, 2130968661, 2130968662
    };
    /**
     * Single-entry list. Its id, 16842948, is position 0 of ATTR_LIST_38, ATTR_LIST_39,
     * ATTR_LIST_41 and ATTR_LIST_66.
     */
    public static final int[] ATTR_LIST_141 = new int[]{
        16842948
    };
    /**
     * Last list in the class: three ids, so positions 0 to 2 are valid. 16842960 at position 0
     * also opens ATTR_LIST_122 and ATTR_LIST_137.
     */
    public static final int[] ATTR_LIST_142 = new int[]{
        16842960, 16842994, 16842995
    };
}
