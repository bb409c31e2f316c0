/*
 * Builds the question set for an aircraft-identification quiz. The constructor first fills a
 * master table with one row per question: four answer choices, the correct answer, a row number
 * and, on some rows, a maker tag. It then collects the rows that carry a tag and calls
 * generateCorrectList. That method copies the rows for one category into finalAnswerChoices,
 * shuffles them, and maps each row number to a position. getQuestionAnswers reads the shuffled
 * set; getAnswerChoice, returnPlaneNames, getIntRes and getResArrayPiece read the unshuffled
 * master table.
 */
package com.solvonex.simplequiz.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvonex.simplequiz.R;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds all the state for one quiz set. Every public getter relies on tables the long constructor
 * builds. An instance made with the no-argument constructor has a null answerChoices,
 * finalAnswerChoices and resources, so any getter called on it throws NullPointerException.
 */
public class QuestionBuilder {

    /**
     * Used only to read the total_number_of_planes string resource: once when the constructor
     * sizes answerChoices, and again when generateCorrectList builds category 0.
     */
    Context ctx;
    /**
     * Master table, never reordered. Row r is one question with seven columns: choices in columns
     * 0 to 3, the correct answer in column 4, a number string in column 5 and a maker tag in
     * column 6. Column 6 stays null on rows that never assign it, and rows 69 onward exist only
     * when an unlock flag is set.
     */
    CharSequence[][] answerChoices;
    /**
     * The quiz set for the chosen category, in shuffled order. In categories 0 and 5 its entries
     * are the very row arrays of answerChoices, with seven columns. Categories 1 to 3 hold new
     * six-column copies without the tag, and category 4 holds new seven-column copies.
     */
    CharSequence[][] finalAnswerChoices;
    /**
     * Boxed, so a null value throws NullPointerException wherever a constructor condition has to
     * unbox it. The || chains short-circuit, so whether it is read depends on the flags to its
     * left: if images is true it is never unboxed.
     */
    Boolean widebodiesUnlocked;
    /**
     * Primitive, so the Boolean argument is unboxed when it is assigned, and a null argument
     * throws NullPointerException in the constructor before any row is written.
     */
    boolean airbus_boeing_unlocked;
    /**
     * Also primitive and unboxed on assignment. The constructor's conditions read the
     * narrow_regional parameter rather than this field, but both hold the same value.
     */
    boolean narrowRegionalUnlocked;
    /**
     * Only decides the table size and whether rows 69 onward are filled. No category choice in
     * generateCorrectList reads it.
     */
    Boolean images;
    /**
     * resArray[z] receives the number parsed from column 5 of master row z. It is rebuilt at the
     * end of every generateCorrectList call.
     */
    int[] resArray;
    /**
     * Maps a column-5 number to the master row index plus one. getResArrayPiece reads it, and it
     * covers every master row whatever the category.
     */
    Map<Integer, Integer> resources;
    /**
     * Category code handed to generateCorrectList: 0 means all rows, 1 widebodies, 2 regionals, 3
     * narrowbodies, 4 tagged rows and 5 the first 69 rows. Any other value leaves
     * finalAnswerChoices null.
     */
    int cat;
    SharedPreferences sp;
    PrintWriter writer;
    /**
     * Shared name strings that many rows reuse. The same aircraft then has the same text wherever
     * it appears, both among the choices and as the correct answer in column 4.
     */
    String airbusA300200 = "Airbus A300-200";
    String airbusA319 = "Airbus A319";
    String airbusA320 = "Airbus A320";
    String airbusA321 = "Airbus A321";
    String airbusA330 = "Airbus A330";
    String airbusA330200 = "Airbus A330-200";
    String airbusA330300 = "Airbus A330-300";
    String airbusA340300 = "Airbus A340-300";
    String airbusA340600 = "Airbus A340-600";
    String airbusA380 = "Airbus A380";
    String boeing717200 = "Boeing 717-200";
    String boeing737300 = "Boeing 737-300";
    String boeing737400 = "Boeing 737-400";
    String boeing737700 = "Boeing 737-700";
    String boeing737800 = "Boeing 737-800";
    String boeing737900 = "Boeing 737-900";
    String boeing747400 = "Boeing 747-400";
    String boeing757200 = "Boeing 757-200";
    String boeing757300 = "Boeing 757-300";
    String boeing767200 = "Boeing 767-200";
    String boeing767300 = "Boeing 767-300";
    String boeing777200 = "Boeing 777-200";
    String boeing777200ER = "Boeing 777-200ER";
    String boeing777300ER = "Boeing 777-300ER";
    String boeing7878 = "Boeing 787-8";
    String boeing7879 = "Boeing 787-9";
    String crj200ER = "CRJ-200 ER";
    String crj700 = "CRJ-700";
    String crj900ER = "CRJ-900 ER";
    String md88Type = "MD-88";
    String md90Type = "MD-90";
    String embraerE195 = "Embraer E195";
    String embraerE175 = "Embraer E175";
    String embraerE190 = "Embraer E190";
    /**
     * Maker tags written into column 6. The tag scan in the constructor tests only that column 6
     * is non-empty, so either word counts the same for category 4.
     */
    String boeingName = "boeing";
    String airbusName = "airbus";


    /**
     * Row indices into answerChoices for category 1, not sorted. Their order only sets the order
     * before shuffling. The highest entry is 299, so this category needs the full-size table.
     * Inside the constructor the name widebodies means the Boolean parameter, which hides this
     * field; generateCorrectList sees the field.
     */
    int[] widebodies = new int[]{11, 14, 17, 18, 20, 25, 27, 29, 30, 31, 32, 33, 35, 37, 38, 41, 42, 43, 57, 58, 59, 61, 63, 12, 24,
            26, 28, 39, 49, 51, 56, 60, 77, 78, 82, 83, 84, 92, 99, 102, 104, 105, 107, 109, 114, 117, 128, 130,
            138, 142, 145, 154, 156, 164, 168, 171, 172, 178, 183, 185, 186, 191, 194, 195, 197, 198, 201,
            202, 205, 206, 207, 208, 210, 211, 212, 214, 216, 217, 218, 219, 220, 221, 223, 224, 225, 227, 229, 232, 233,
            239, 240, 242, 243, 245, 249, 253, 256, 257, 259, 261, 262, 263, 264, 265, 267, 268, 269, 270,
            271, 272, 273, 274, 278, 282, 283, 295, 296, 299};

    /**
     * Row indices for category 2. With 27 entries, a category 2 set has 27 rows. Indices 3 and 5
     * are the only ones below 52, and 303 is the last master row, so the full table is required.
     */
    int[] regional = new int[]{52, 3, 5, 54, 64, 69, 70, 85, 86, 87, 88, 89, 90, 91, 112, 116, 143, 147, 162,
            163, 170, 181, 188, 190, 193, 251, 303};

    /**
     * Row indices for category 3, highest 303. Indices 34, 66, 181, 188, 190 and 193 each occur
     * twice. Each occurrence becomes its own row in finalAnswerChoices, so those questions can
     * come up twice in one shuffled set.
     */
    int[] narrowbodies = new int[]{93, 95, 96, 101, 103, 106, 108, 110, 113, 118, 119, 120, 121, 122, 123, 124, 125, 126,
            127, 129, 131, 3, 5, 34, 54, 64, 66, 69, 70,
            85, 86, 87, 88, 89, 90, 91, 0, 8, 13, 16, 19, 44, 45, 46, 47, 48, 55, 65, 68, 71,
            72, 73, 74, 15, 21, 22, 23, 34, 40, 50, 53, 62, 66, 75, 76, 79, 80, 81, 135, 136,
            137, 139, 140, 141, 143, 144, 146, 147, 148, 149, 150, 151, 152, 153, 155, 157, 159,
            160, 161, 162, 163, 165, 166, 167, 169, 170, 173, 174, 175, 176, 177, 179, 180,
            181, 182, 184, 181, 188, 190, 193, 187, 188, 189, 190, 192, 193, 196, 199, 200,
            203, 204, 209, 213, 215, 222, 226, 228, 230, 231, 234, 235, 236, 237, 238, 241,
            244, 246, 247, 248, 250, 252, 254, 255, 258, 260, 266, 275, 276, 277, 279, 280, 281, 284,
            285, 286, 287, 288, 289, 290, 291, 292, 294, 297, 298, 300, 301, 302, 303};


    int[] AirbusBoeing = new int[]{12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 30, 31, 32, 33,
    34, 35, 36, 38, 39, 41, 42, 45, 47, 48, 49, 50, 51, 54, 55, 56, 57, 58, 59, 60, 61, 62,
    63, 64, 67, 68, 71, 72, 73, 74, 75,
    76, 77, 78, 79, 80, 81, 82, 83, 84, 92, 93, 95, 99, 101, 102, 103, 104,
    105, 106, 107, 108, 109, 110, 111, 113, 114, 117,
    119, 120, 121, 122, 123, 124, 126, 127, 128, 129, 130, 131, 135, 136, 137,
    138, 139, 140, 142, 144, 145, 146, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157,
    158, 159, 160, 161, 164, 165, 166, 167, 168, 169, 171, 172, 173, 174, 175, 176, 177,
    179, 180, 182, 183, 185, 186, 187, 189, 191, 194, 195, 196, 197, 198, 199, 200, 201,
    202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218,
    219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235,
    236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 252, 253,
    254, 255, 256, 257, 258, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270,
    271, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287,
    289, 291, 292, 294, 295, 296, 297, 298, 299, 300, 301, 302};

    /**
     * Insert position for list. It starts at 0 and goes up by one after each add, so it always
     * equals list.size() and each add appends to the end.
     */
    int listIndex = 0;
    /**
     * Ascending indices of master rows whose column 6 is set, because the scan walks rows from 0
     * upward. Category 4 copies exactly these rows, in this order, before shuffling.
     */
    List<Integer> list;
    /**
     * Number of entries in list, and the row count of the category 4 set.
     */
    int length;
    List<Integer> resourceList;

    /**
     * Leaves every table, list and map null. Only the fields with initializers, the name strings
     * and the index arrays, are set.
     */
    public QuestionBuilder(){}

    /**
     * num_questions is the category code stored in cat, not a count of questions. The steps must
     * run in this order: size the table, fill rows 0 to 68, fill rows 69 to 303 if any flag is
     * set, scan for tags, then build the category set. Each later step reads what the earlier ones
     * wrote.
     */
    public QuestionBuilder(Boolean i, int num_questions, Boolean widebodies, Boolean airbus_boeing, Boolean narrow_regional, Context mContext) {

        images = i;
        widebodiesUnlocked = widebodies;
        airbus_boeing_unlocked = airbus_boeing;
        narrowRegionalUnlocked = narrow_regional;
        ctx = mContext;

        // The table gets full size whenever any of the four flags is true, the same test that
        // guards the fill of rows 69 onward. Only when all four are false does it keep 69 rows.
        // The resource string goes through Integer.valueOf, so it must be a decimal integer. It
        // must also be 304: fewer rows makes the fill run past the end, and more leaves rows whose
        // column 5 is null, which generateCorrectList then parses.
        if (images || airbus_boeing_unlocked || narrow_regional) {
            answerChoices = new CharSequence[Integer.valueOf(ctx.getString(R.string.total_number_of_planes))][7];
        }
        else if (!widebodiesUnlocked){
            // Reached only when images, airbus_boeing, narrow_regional and widebodies are all
            // false. Then 69 rows is exactly rows 0 to 68, the block that is always filled below.
            answerChoices = new CharSequence[69][7];
        }
        else{
            // Here widebodies is the only true flag. The table still needs full size, because the
            // fill condition further down also accepts widebodies.
            answerChoices = new CharSequence[Integer.valueOf(ctx.getString(R.string.total_number_of_planes))][7];
        }

        // Stored now but read only once, at the end of the constructor, after the tag scan has
        // filled list and length.
        cat = num_questions;

        // Rows 0 to 68 are written whatever the flags are. In row 0 the correct answer in column 4
        // repeats choice 1. Its boeing tag puts index 0 into list for category 4, and index 0 is
        // also in narrowbodies.
        answerChoices[0][0] = boeing767300;
        answerChoices[0][1] = boeing757200;
        answerChoices[0][2] = boeing737300;
        answerChoices[0][3] = airbusA321;
        answerChoices[0][4] = boeing757200;
        answerChoices[0][5] = "1";
        answerChoices[0][6] = boeingName;

        // Row 1 never sets column 6, so the tag scan hits a NullPointerException and skips it.
        // Index 1 is also in none of the three index arrays, so this question appears only in
        // categories 0 and 5, and the same holds for rows 2, 4, 6, 7, 9 and 10.
        answerChoices[1][0] = "C-17";
        answerChoices[1][1] = "C-5";
        answerChoices[1][2] = "C-141";
        answerChoices[1][3] = "Antonov An-124";
        answerChoices[1][4] = "C-17";
        answerChoices[1][5] = "2";

        answerChoices[2][0] = "Gulfstream G100";
        answerChoices[2][1] = "Learjet 60";
        answerChoices[2][2] = "Cessna Citation Sovereign";
        answerChoices[2][3] = "Bombardier Challenger 300";
        answerChoices[2][4] = "Cessna Citation Sovereign";
        answerChoices[2][5] = "3";

        // Index 3 is listed in both regional and narrowbodies, so this untagged question can come
        // up in categories 2 and 3 as well as 0 and 5.
        answerChoices[3][0] = "Challenger 600";
        answerChoices[3][1] = crj700;
        answerChoices[3][2] = "Embraer E170";
        answerChoices[3][3] =  "Fokker 70";
        answerChoices[3][4] =  crj700;
        answerChoices[3][5] = "4";

        answerChoices[4][0] = "Dassault Falcon 900 c";
        answerChoices[4][1] = "Gulfstream G450";
        answerChoices[4][2] = "Dassault Falcon 50";
        answerChoices[4][3] = "Embraer Legacy 600";
        answerChoices[4][4] = "Dassault Falcon 900 c";
        answerChoices[4][5] = "5";

        // Like row 3, row 5 is in regional and narrowbodies but has no tag. It counts for
        // categories 0, 2, 3 and 5 and is left out of category 4.
        answerChoices[5][0] = "Boeing 737-600";
        answerChoices[5][1] = "Airbus A318";
        answerChoices[5][2] = embraerE175;
        answerChoices[5][3] = airbusA319;
        answerChoices[5][4] = embraerE175;
        answerChoices[5][5] = "6";

        answerChoices[6][0] = "Dassault Falcon 7X";
        answerChoices[6][1] = "Bombardier Global Express";
        answerChoices[6][2] = "Gulfstream 500";
        answerChoices[6][3] = "Gulfstream V";
        answerChoices[6][4] = "Bombardier Global Express";
        answerChoices[6][5] = "7";

        answerChoices[7][0] = "Hawker 800";
        answerChoices[7][1] = "Learjet 60";
        answerChoices[7][2] = "Gulfstream G150";
        answerChoices[7][3] = "Gulfstream G200";
        answerChoices[7][4] = "Learjet 60";
        answerChoices[7][5] = "8";

        // Rows 8 and 16 offer the same four choices but name different answers, MD-88 here and
        // DC-9 in row 16. Each row is a separate question with its own column-5 number, 9 and 17.
        answerChoices[8][0] = md88Type;
        answerChoices[8][1] = "DC-9";
        answerChoices[8][2] = boeing717200;
        answerChoices[8][3] = md90Type;
        answerChoices[8][4] = md88Type;
        answerChoices[8][5] = "9";

        answerChoices[9][0] = "Piper Meridian";
        answerChoices[9][1] = "Cessna 208";
        answerChoices[9][2] = "Pilatus PC-12";
        answerChoices[9][3] = "Quest Kodiak";
        answerChoices[9][4] = "Pilatus PC-12";
        answerChoices[9][5] = "10";

        answerChoices[10][0] = "MD83";
        answerChoices[10][1] = boeing717200;
        answerChoices[10][2] = crj700;
        answerChoices[10][3] = airbusA319;
        answerChoices[10][4] = "MD83";
        answerChoices[10][5] = "11";

        // Row 11 is the first entry of widebodies. Its answer, choice 3, is an Airbus type and the
        // row carries airbusName, so it is also the second entry of list, after row 0.
        answerChoices[11][0] = airbusA340300;
        answerChoices[11][1] = boeing767200;
        answerChoices[11][2] = boeing777200;
        answerChoices[11][3] = airbusA330200;
        answerChoices[11][4] = airbusA330200;
        answerChoices[11][5] = "12";
        answerChoices[11][6] = airbusName;

        // Index 12 comes after 63 in widebodies. The order of an index array only fixes the order
        // before the shuffle, so it has no effect on the quiz a user sees.
        answerChoices[12][0] = boeing767300;
        answerChoices[12][1] = boeing777200ER;
        answerChoices[12][2] = airbusA330;
        answerChoices[12][3] =boeing757200;
        answerChoices[12][4] =boeing777200ER;
        answerChoices[12][5] = "13";
        answerChoices[12][6] = boeingName;

        // Row 13's answer is the 717-200 and it is tagged boeing. Index 13 is in narrowbodies, so
        // it is available in categories 0, 3, 4 and 5.
        answerChoices[13][0] = boeing717200;
        answerChoices[13][1] = "CRJ 700";
        answerChoices[13][2] = md88Type;
        answerChoices[13][3] = md90Type;
        answerChoices[13][4] = boeing717200;
        answerChoices[13][5] = "14";
        answerChoices[13][6] = boeingName;

        // Rows 14 and 28 have similar choices and the same answer, the 747-400, but they are
        // separate questions numbered 15 and 29. Both are in widebodies.
        answerChoices[14][0] = airbusA330300;
        answerChoices[14][1] = airbusA380;
        answerChoices[14][2] = boeing747400;
        answerChoices[14][3] = airbusA340300;
        answerChoices[14][4] = boeing747400;
        answerChoices[14][5] = "15";
        answerChoices[14][6] = boeingName;

        answerChoices[15][0] = boeing757200;
        answerChoices[15][1] = boeing737800;
        answerChoices[15][2] = airbusA320;
        answerChoices[15][3] = airbusA321;
        answerChoices[15][4] = airbusA320;
        answerChoices[15][5] = "16";
        answerChoices[15][6] = airbusName;

        answerChoices[16][0] = md88Type;
        answerChoices[16][1] = "DC-9";
        answerChoices[16][2] = boeing717200;
        answerChoices[16][3] = md90Type;
        answerChoices[16][4] = "DC-9";
        answerChoices[16][5] = "17";

        answerChoices[17][0] = airbusA340300;
        answerChoices[17][1] = boeing767300;
        answerChoices[17][2] = boeing777300ER;
        answerChoices[17][3] = airbusA330200;
        answerChoices[17][4] = boeing777300ER;
        answerChoices[17][5] = "18";
        answerChoices[17][6] = boeingName;

        answerChoices[18][0] = boeing777300ER;
        answerChoices[18][1] = boeing747400;
        answerChoices[18][2] = airbusA340600;
        answerChoices[18][3] =   airbusA380;
        answerChoices[18][4] = boeing747400;
        answerChoices[18][5] = "19";
        answerChoices[18][6] = boeingName;

        answerChoices[19][0] = "CRJ 700";
        answerChoices[19][1] = "DC-9";
        answerChoices[19][2] = boeing717200;
        answerChoices[19][3] = embraerE195;
        answerChoices[19][4] = boeing717200;
        answerChoices[19][5] = "20";
        answerChoices[19][6] = boeingName;

        answerChoices[20][0] = boeing777300ER;
        answerChoices[20][1] = airbusA330300;
        answerChoices[20][2] = boeing767300;
        answerChoices[20][3] = airbusA340300;
        answerChoices[20][4] = boeing777300ER;
        answerChoices[20][5] = "21";
        answerChoices[20][6] = boeingName;

        answerChoices[21][0] = boeing737800;
        answerChoices[21][1] = airbusA320;
        answerChoices[21][2] = boeing757300;
        answerChoices[21][3] = boeing767200;
        answerChoices[21][4] = airbusA320;
        answerChoices[21][5] = "22";
        answerChoices[21][6] = airbusName;

        answerChoices[22][0] = airbusA321;
        answerChoices[22][1] = boeing757300;
        answerChoices[22][2] = boeing737700;
        answerChoices[22][3] = airbusA320;
        answerChoices[22][4] = boeing737700;
        answerChoices[22][5] = "23";
        answerChoices[22][6] = boeingName;

        answerChoices[23][0] = boeing737800;
        answerChoices[23][1] = boeing757200;
        answerChoices[23][2] = airbusA321;
        answerChoices[23][3] =   airbusA320;
        answerChoices[23][4] = boeing737800;
        answerChoices[23][5] = "24";
        answerChoices[23][6] = boeingName;

        answerChoices[24][0] = boeing777200;
        answerChoices[24][1] = "Boeing 767-300 ER";
        answerChoices[24][2] = airbusA330300;
        answerChoices[24][3] = boeing757200;
        answerChoices[24][4] = "Boeing 767-300 ER";
        answerChoices[24][5] = "25";
        answerChoices[24][6] = boeingName;

        answerChoices[25][0] = airbusA330200;
        answerChoices[25][1] = boeing767300;
        answerChoices[25][2] = boeing777300ER;
        answerChoices[25][3] = airbusA340300;
        answerChoices[25][4] = boeing777300ER;
        answerChoices[25][5] = "26";
        answerChoices[25][6] = boeingName;

        answerChoices[26][0] = airbusA330300;
        answerChoices[26][1] = boeing747400;
        answerChoices[26][2] = airbusA380;
        answerChoices[26][3] = boeing777200;
        answerChoices[26][4] = airbusA380;
        answerChoices[26][5] = "27";
        answerChoices[26][6] = airbusName;

        answerChoices[27][0] = boeing767200;
        answerChoices[27][1] = airbusA330200;
        answerChoices[27][2] = boeing777200;
        answerChoices[27][3] = airbusA340300;
        answerChoices[27][4] = airbusA330200;
        answerChoices[27][5] = "28";
        answerChoices[27][6] = airbusName;

        answerChoices[28][0] = boeing747400;
        answerChoices[28][1] = airbusA380;
        answerChoices[28][2] = boeing777200;
        answerChoices[28][3] = airbusA330300;
        answerChoices[28][4] = boeing747400;
        answerChoices[28][5] = "29";
        answerChoices[28][6] = boeingName;

        answerChoices[29][0] = "Boeing 777F";
        answerChoices[29][1] = "Boeing 757-200F";
        answerChoices[29][2] = airbusA330300;
        answerChoices[29][3] = airbusA340300;
        answerChoices[29][4] = "Boeing 777F";
        answerChoices[29][5] = "30";
        answerChoices[29][6] = boeingName;

        answerChoices[30][0] = airbusA330300;
        answerChoices[30][1] = boeing767200;
        answerChoices[30][2] = boeing777200ER;
        answerChoices[30][3] =   airbusA330;
        answerChoices[30][4] = boeing777200ER;
        answerChoices[30][5] = "31";
        answerChoices[30][6] = boeingName;

        answerChoices[31][0] = airbusA340300;
        answerChoices[31][1] = boeing777200;
        answerChoices[31][2] = boeing767200;
        answerChoices[31][3] = airbusA330200;
        answerChoices[31][4] = airbusA330200;
        answerChoices[31][5] = "32";
        answerChoices[31][6] = airbusName;

        answerChoices[32][0] = airbusA340300;
        answerChoices[32][1] = boeing747400;
        answerChoices[32][2] = airbusA380;
        answerChoices[32][3] = boeing777300ER;
        answerChoices[32][4] = airbusA380;
        answerChoices[32][5] = "33";
        answerChoices[32][6] = airbusName;

        // Row 33 is in widebodies and tagged airbus. Its answer, choice 0, is the A330-300, so
        // categories 1 and 4 both include it.
        answerChoices[33][0] = airbusA330300;
        answerChoices[33][1] = boeing777300ER;
        answerChoices[33][2] = boeing767200;
        answerChoices[33][3] = "Airbus A350-900";
        answerChoices[33][4] = airbusA330300;
        answerChoices[33][5] = "34";
        answerChoices[33][6] = airbusName;

        answerChoices[34][0] = airbusA330;
        answerChoices[34][1] = boeing757200;
        answerChoices[34][2] = boeing737800;
        answerChoices[34][3] =   airbusA321;
        answerChoices[34][4] = boeing737800;
        answerChoices[34][5] = "35";
        answerChoices[34][6] = boeingName;

        answerChoices[35][0] =  airbusA340300;
        answerChoices[35][1] = boeing777200ER;
        answerChoices[35][2] = airbusA330300;
        answerChoices[35][3] = "Airbus A350-900";
        answerChoices[35][4] = "Airbus A350-900";
        answerChoices[35][5] = "36";
        answerChoices[35][6] = airbusName;

        // Row 36 is in none of the three index arrays. Its boeing tag still puts it in list, so
        // besides categories 0 and 5 it can come up only in category 4.
        answerChoices[36][0] = "Boeing 747-409 (Dreamlifter)";
        answerChoices[36][1] = airbusA380;
        answerChoices[36][2] = airbusA340300;
        answerChoices[36][3] = boeing767200;
        answerChoices[36][4] = "Boeing 747-409 (Dreamlifter)";
        answerChoices[36][5] = "37";
        answerChoices[36][6] = boeingName;

        answerChoices[37][0] = airbusA330;
        answerChoices[37][1] = boeing767200;
        answerChoices[37][2] = boeing777300ER;
        answerChoices[37][3] = "Airbus A350-900";
        answerChoices[37][4] = "Airbus A350-900";
        answerChoices[37][5] = "38";
        answerChoices[37][6] = airbusName;

        answerChoices[38][0] = airbusA330200;
        answerChoices[38][1] = boeing767300;
        answerChoices[38][2] = boeing777300ER;
        answerChoices[38][3] = boeing757300;
        answerChoices[38][4] = boeing777300ER;
        answerChoices[38][5] = "39";
        answerChoices[38][6] = boeingName;

        answerChoices[39][0] = "Airbus A330";
        answerChoices[39][1] = "Boeing 777-300ER";
        answerChoices[39][2] =  "Boeing 787-800";
        answerChoices[39][3] = boeing767300;
        answerChoices[39][4] = "Boeing 777-300ER";
        answerChoices[39][5] = "40";
        answerChoices[39][6] = boeingName;

        // Row 40 is in narrowbodies. Its answer, the A320, is choice 3, and the airbus tag adds
        // the row to category 4.
        answerChoices[40][0] = boeing767200;
        answerChoices[40][1] = boeing737800;
        answerChoices[40][2] = boeing757200;
        answerChoices[40][3] = airbusA320;
        answerChoices[40][4] = airbusA320;
        answerChoices[40][5] = "41";
        answerChoices[40][6] = airbusName;

        answerChoices[41][0] = airbusA330200;
        answerChoices[41][1] = airbusA340300;
        answerChoices[41][2] = boeing747400;
        answerChoices[41][3] =   boeing777200;
        answerChoices[41][4] = airbusA340300;
        answerChoices[41][5] = "42";
        answerChoices[41][6] = airbusName;

        answerChoices[42][0] = "Boeing 767-300ER";
        answerChoices[42][1] = boeing777200;
        answerChoices[42][2] = airbusA330200;
        answerChoices[42][3] =   boeing757200;
        answerChoices[42][4] = "Boeing 767-300ER";
        answerChoices[42][5] = "43";
        answerChoices[42][6] = boeingName;

        // Row 43 is listed in widebodies but never sets column 6. Category 1 therefore includes
        // it, while the tag scan leaves it out of category 4.
        answerChoices[43][0] = "DC-10F";
        answerChoices[43][1] = "MD-11F";
        answerChoices[43][2] = "Boeing 777F";
        answerChoices[43][3] = "Boeing 767F";
        answerChoices[43][4] = "MD-11F";
        answerChoices[43][5] = "44";

        answerChoices[44][0] = airbusA321;
        answerChoices[44][1] = boeing737800;
        answerChoices[44][2] = boeing757200;
        answerChoices[44][3] = boeing767300;
        answerChoices[44][4] = boeing737800;
        answerChoices[44][5] = "45";
        answerChoices[44][6] = boeingName;

        answerChoices[45][0] = airbusA321;
        answerChoices[45][1] = airbusA320;
        answerChoices[45][2] =  boeing757200;
        answerChoices[45][3] = boeing767300;
        answerChoices[45][4] = boeing757200;
        answerChoices[45][5] = "46";
        answerChoices[45][6] = boeingName;

        answerChoices[46][0] = "DC-9";
        answerChoices[46][1] = md88Type;
        answerChoices[46][2] = boeing717200;
        answerChoices[46][3] =   "Airbus A318";
        answerChoices[46][4] = "DC-9";
        answerChoices[46][5] = "47";

        answerChoices[47][0] = airbusA321;
        answerChoices[47][1] = boeing757200;
        answerChoices[47][2] = boeing737800;
        answerChoices[47][3] = airbusA320;
        answerChoices[47][4] = boeing737800;
        answerChoices[47][5] = "48";
        answerChoices[47][6] = boeingName;

        answerChoices[48][0] = airbusA321;
        answerChoices[48][1] = airbusA320;
        answerChoices[48][2] =  boeing757200;
        answerChoices[48][3] =  boeing767300;
        answerChoices[48][4] =  boeing757200;
        answerChoices[48][5] = "49";
        answerChoices[48][6] = boeingName;

        answerChoices[49][0] = "Airbus A340";
        answerChoices[49][1] = "Airbus A330";
        answerChoices[49][2] = boeing777200ER;
        answerChoices[49][3] = boeing767300;
        answerChoices[49][4] = boeing777200ER;
        answerChoices[49][5] = "50";
        answerChoices[49][6] = boeingName;

        answerChoices[50][0] = "Boeing 737-300F";
        answerChoices[50][1] = boeing757200;
        answerChoices[50][2] =  boeing767300;
        answerChoices[50][3] = "Boeing 777F";
        answerChoices[50][4] = "Boeing 737-300F";
        answerChoices[50][5] = "51";
        answerChoices[50][6] = boeingName;

        answerChoices[51][0] = "Airbus A340";
        answerChoices[51][1] = airbusA380;
        answerChoices[51][2] = "Boeing 777-300";
        answerChoices[51][3] = boeing747400;
        answerChoices[51][4] = airbusA380;
        answerChoices[51][5] = "52";
        answerChoices[51][6] = airbusName;

        // Row 52 is the first entry of regional. In a category 2 quiz it is copied into
        // finalAnswerChoices together with the other 26 regional rows, and then all 27 are
        // shuffled.
        answerChoices[52][0] = "ATR 52";
        answerChoices[52][1] = boeing737300;
        answerChoices[52][2] = "DHC-8";
        answerChoices[52][3] = "ATR 72";
        answerChoices[52][4] = "ATR 72";
        answerChoices[52][5] = "53";

        answerChoices[53][0] = airbusA320;
        answerChoices[53][1] = boeing757200;
        answerChoices[53][2] = boeing737800;
        answerChoices[53][3] = boeing737700;
        answerChoices[53][4] = airbusA320;
        answerChoices[53][5] = "54";
        answerChoices[53][6] = airbusName;

        // Row 54 is in regional and narrowbodies but has no tag, so it takes part in categories 0,
        // 2, 3 and 5 only.
        answerChoices[54][0] = embraerE190;
        answerChoices[54][1] = embraerE175;
        answerChoices[54][2] = boeing737800;
        answerChoices[54][3] = airbusA319;
        answerChoices[54][4] = embraerE190;
        answerChoices[54][5] = "55";

        answerChoices[55][0] = boeing737800;
        answerChoices[55][1] = embraerE190;
        answerChoices[55][2] =  airbusA319;
        answerChoices[55][3] = airbusA320;
        answerChoices[55][4] = airbusA320;
        answerChoices[55][5] = "56";
        answerChoices[55][6] = airbusName;

        answerChoices[56][0] = "Airbus A340-400";
        answerChoices[56][1] =  boeing767300;
        answerChoices[56][2] = "Airbus A330-200";
        answerChoices[56][3] = boeing777200;
        answerChoices[56][4] = "Airbus A330-200";
        answerChoices[56][5] = "57";
        answerChoices[56][6] = airbusName;

        answerChoices[57][0] = "Boeing 747-400ERF";
        answerChoices[57][1] = "MD-11F";
        answerChoices[57][2] = "Boeing 777F";
        answerChoices[57][3] = "Boeing 767F";
        answerChoices[57][4] =  "Boeing 747-400ERF";
        answerChoices[57][5] =  "58";
        answerChoices[57][6] = boeingName;

        answerChoices[58][0] =  boeing777200;
        answerChoices[58][1] = "Boeing 787-9";
        answerChoices[58][2] =  "Airbus A330-200";
        answerChoices[58][3] = boeing767300;
        answerChoices[58][4] =  "Boeing 787-9";
        answerChoices[58][5] ="59";
        answerChoices[58][6] = boeingName;

        answerChoices[59][0] = airbusA380;
        answerChoices[59][1] = airbusA340600;
        answerChoices[59][2] = boeing747400;
        answerChoices[59][3] = boeing767200;
        answerChoices[59][4] = airbusA340600;
        answerChoices[59][5] = "60";
        answerChoices[59][6] = airbusName;

        // Row 60 is in widebodies and tagged boeing. Its answer is choice 0, which column 4
        // repeats.
        answerChoices[60][0] = boeing767200;
        answerChoices[60][1] = boeing757200;
        answerChoices[60][2] = "Airbus A330-200";
        answerChoices[60][3] =   boeing777200;
        answerChoices[60][4] =   boeing767200;
        answerChoices[60][5] = "61";
        answerChoices[60][6] = boeingName;

        answerChoices[61][0] = boeing767300;
        answerChoices[61][1] = boeing767200;
        answerChoices[61][2] = boeing777300ER;
        answerChoices[61][3] = airbusA330300;
        answerChoices[61][4] = boeing777300ER;
        answerChoices[61][5] = "62";
        answerChoices[61][6] = boeingName;

        answerChoices[62][0] = "Boeing 737-500";
        answerChoices[62][1] = boeing757200;
        answerChoices[62][2] = airbusA320;
        answerChoices[62][3] = airbusA319;
        answerChoices[62][4] = "Boeing 737-500";
        answerChoices[62][5] = "63";
        answerChoices[62][6] = boeingName;

        // Row 63 is a freighter question in widebodies. Its boeing tag also makes it part of
        // category 4.
        answerChoices[63][0] = "Boeing 757-200F";
        answerChoices[63][1] = "Boeing 777F";
        answerChoices[63][2] = "DC-10F";
        answerChoices[63][3] = "Boeing 747-400ERF";
        answerChoices[63][4] =  "Boeing 747-400ERF";
        answerChoices[63][5] = "64";
        answerChoices[63][6] = boeingName;

        answerChoices[64][0] = airbusA319;
        answerChoices[64][1] = embraerE175;
        answerChoices[64][2] = boeing737900;
        answerChoices[64][3] = crj700;
        answerChoices[64][4] = embraerE175;
        answerChoices[64][5] = "65";

        answerChoices[65][0] = airbusA319;
        answerChoices[65][1] = airbusA321;
        answerChoices[65][2] =  boeing737700;
        answerChoices[65][3] = embraerE175;
        answerChoices[65][4] = airbusA319;
        answerChoices[65][5] = "66";
        answerChoices[65][6] = airbusName;

        answerChoices[66][0] = airbusA321;
        answerChoices[66][1] = airbusA320;
        answerChoices[66][2] = embraerE175;
        answerChoices[66][3] = boeing737400;
        answerChoices[66][4] = boeing737400;
        answerChoices[66][5] = "67";
        answerChoices[66][6] = boeingName;

        // Index 67 is in none of the three index arrays. The boeing tag is what keeps it reachable
        // in category 4, besides categories 0 and 5.
        answerChoices[67][0] = boeing777300ER;
        answerChoices[67][1] = airbusA330300;
        answerChoices[67][2] =boeing767200;
        answerChoices[67][3] =  airbusA340300;
        answerChoices[67][4] = boeing777300ER;
        answerChoices[67][5] = "68";
        answerChoices[67][6] = boeingName;

        // Row 68 is the last row of the 69-row table, and the last row that category 5 copies.
        answerChoices[68][0] = boeing767200;
        answerChoices[68][1] = boeing757200;
        answerChoices[68][2] = airbusA321;
        answerChoices[68][3] = airbusA319;
        answerChoices[68][4] = airbusA319;
        answerChoices[68][5] = "69";
        answerChoices[68][6] = airbusName;

        // Rows 69 to 303 exist only in the full-size table, and this test is true in exactly the
        // cases where the sizing test chose full size. Writing these rows into a 69-row table
        // would throw ArrayIndexOutOfBoundsException.
        if (images || widebodiesUnlocked || airbus_boeing_unlocked || narrow_regional) {
            // Row 69 is the first row written only when a flag is set. Both regional and
            // narrowbodies list it, which is one reason those categories need the full table.
            answerChoices[69][0] = "Saab 340";
            answerChoices[69][1] = "De Havilland Dash 8";
            answerChoices[69][2] = embraerE175;
            answerChoices[69][3] = "ATR-42";
            answerChoices[69][4] = "De Havilland Dash 8";
            answerChoices[69][5] = "70";

            // Row 70 has no tag. It belongs to regional and narrowbodies, so categories 2 and 3
            // share it.
            answerChoices[70][0] = "CRJ-900";
            answerChoices[70][1] = crj700;
            answerChoices[70][2] = "Embraer E-145LR";
            answerChoices[70][3] =  "Boeing 717";
            answerChoices[70][4] =  "Embraer E-145LR";
            answerChoices[70][5] = "71";

            answerChoices[71][0] = boeing737800;
            answerChoices[71][1] = airbusA321;
            answerChoices[71][2] = boeing757200;
            answerChoices[71][3] = airbusA320;
            answerChoices[71][4] = boeing737800;
            answerChoices[71][5] = "72";
            answerChoices[71][6] = boeingName;

            answerChoices[72][0] = airbusA321;
            answerChoices[72][1] = boeing737900;
            answerChoices[72][2] = boeing767300;
            answerChoices[72][3] =  boeing757200;
            answerChoices[72][4] =  boeing757200;
            answerChoices[72][5] = "73";
            answerChoices[72][6] = boeingName;

            answerChoices[73][0] = boeing757200;
            answerChoices[73][1] = airbusA319;
            answerChoices[73][2] =  embraerE190;
            answerChoices[73][3] = boeing737800;
            answerChoices[73][4] = airbusA319;
            answerChoices[73][5] = "74";
            answerChoices[73][6] = airbusName;

            answerChoices[74][0] = airbusA321;
            answerChoices[74][1] = boeing737800;
            answerChoices[74][2] = boeing767200;
            answerChoices[74][3] = airbusA319;
            answerChoices[74][4] = boeing737800;
            answerChoices[74][5] = "75";
            answerChoices[74][6] = boeingName;

            answerChoices[75][0] = airbusA321;
            answerChoices[75][1] = boeing767300;
            answerChoices[75][2] =   boeing777300ER;
            answerChoices[75][3] = boeing757200;
            answerChoices[75][4] = boeing757200;
            answerChoices[75][5] = "76";
            answerChoices[75][6] = boeingName;

            answerChoices[76][0] = boeing767300;
            answerChoices[76][1] = airbusA321;
            answerChoices[76][2] = boeing757300;
            answerChoices[76][3] = airbusA320;
            answerChoices[76][4] = boeing757300;
            answerChoices[76][5] = "77";
            answerChoices[76][6] = boeingName;

            answerChoices[77][0] = boeing767300;
            answerChoices[77][1] = boeing777300ER;
            answerChoices[77][2] = airbusA321;
            answerChoices[77][3] = boeing757300;
            answerChoices[77][4] = boeing767300;
            answerChoices[77][5] = "78";
            answerChoices[77][6] = boeingName;

            answerChoices[78][0] = boeing767300;
            answerChoices[78][1] = airbusA330300;
            answerChoices[78][2] = boeing777300ER;
            answerChoices[78][3] = boeing757300;
            answerChoices[78][4] = boeing777300ER;
            answerChoices[78][5] = "79";
            answerChoices[78][6] = boeingName;

            answerChoices[79][0] =  boeing737800;
            answerChoices[79][1] = airbusA321;
            answerChoices[79][2] = boeing757300;
            answerChoices[79][3] =   airbusA319;
            answerChoices[79][4] =   airbusA319;
            answerChoices[79][5] = "80";
            answerChoices[79][6] = airbusName;

            answerChoices[80][0] = boeing757200;
            answerChoices[80][1] = airbusA321;
            answerChoices[80][2] =   airbusA319;
            answerChoices[80][3] = boeing737800;
            answerChoices[80][4] = airbusA321;
            answerChoices[80][5] = "81";
            answerChoices[80][6] = airbusName;

            answerChoices[81][0] = boeing757300;
            answerChoices[81][1] =  airbusA321;
            answerChoices[81][2] = airbusA319;
            answerChoices[81][3] =  boeing737900;
            answerChoices[81][4] =  airbusA321;
            answerChoices[81][5] = "82";
            answerChoices[81][6] = airbusName;

            answerChoices[82][0] = boeing767300;
            answerChoices[82][1] =  boeing777300ER;
            answerChoices[82][2] =  airbusA330300;
            answerChoices[82][3] =  "Airbus A340-300";
            answerChoices[82][4] =  airbusA330300;
            answerChoices[82][5] =  "83";
            answerChoices[82][6] = airbusName;

            answerChoices[83][0] =  "Airbus A340-300";
            answerChoices[83][1] =  boeing777200;
            answerChoices[83][2] = boeing777300ER;
            answerChoices[83][3] = airbusA330300;
            answerChoices[83][4] =  "Airbus A340-300";
            answerChoices[83][5] =  "84";
            answerChoices[83][6] = airbusName;

            answerChoices[84][0] = boeing777200;
            answerChoices[84][1] = boeing777300ER;
            answerChoices[84][2] =   airbusA330300;
            answerChoices[84][3] =  airbusA340600;
            answerChoices[84][4] =  airbusA340600;
            answerChoices[84][5] =  "85";
            answerChoices[84][6] = airbusName;

            // Rows 85 to 91 each appear in both regional and narrowbodies. None of them sets
            // column 6, so none of them is in category 4.
            answerChoices[85][0] =  crj900ER;
            answerChoices[85][1] =  "CRJ-100";
            answerChoices[85][2] =   "Embraer E145";
            answerChoices[85][3] = md88Type;
            answerChoices[85][4] =  "CRJ-100";
            answerChoices[85][5] =  "86";

            answerChoices[86][0] =  crj900ER;
            answerChoices[86][1] = crj200ER;
            answerChoices[86][2] = "Embraer E145";
            answerChoices[86][3] = "De Havilland Dash 8";
            answerChoices[86][4] = crj200ER;
            answerChoices[86][5] = "87";

            answerChoices[87][0] = crj200ER;
            answerChoices[87][1] = "Fokker F27";
            answerChoices[87][2] =  "CRJ-100";
            answerChoices[87][3] = "Fairchild 328";
            answerChoices[87][4] = crj200ER;
            answerChoices[87][5] = "88";

            answerChoices[88][0] =  crj900ER;
            answerChoices[88][1] = "Embraer E145";
            answerChoices[88][2] =  "CRJ-100";
            answerChoices[88][3] = crj200ER;
            answerChoices[88][4] = crj200ER;
            answerChoices[88][5] = "89";

            answerChoices[89][0] =  crj900ER;
            answerChoices[89][1] =  "Embraer E145";
            answerChoices[89][2] = crj200ER;
            answerChoices[89][3] =  "De Havilland Dash 8";
            answerChoices[89][4] = crj900ER;
            answerChoices[89][5] = "90";

            answerChoices[90][0] =  "ATR 42";
            answerChoices[90][1] =  "Fokker F27";
            answerChoices[90][2] = "De Havilland Dash 8";
            answerChoices[90][3] = "Saab 340";
            answerChoices[90][4] = "De Havilland Dash 8";
            answerChoices[90][5] = "91";

            answerChoices[91][0] =  airbusA319;
            answerChoices[91][1] =  "ERJ-175 LR";
            answerChoices[91][2] = boeing737800;
            answerChoices[91][3] =  airbusA320;
            answerChoices[91][4] =  "ERJ-175 LR";
            answerChoices[91][5] = "92";

            // Row 92 is in widebodies and tagged airbus. Its answer repeats choice 1.
            answerChoices[92][0] = "Airbus A330-200";
            answerChoices[92][1] = "Airbus A340-300";
            answerChoices[92][2] = boeing747400;
            answerChoices[92][3] = airbusA380;
            answerChoices[92][4] = "Airbus A340-300";
            answerChoices[92][5] = "93";
            answerChoices[92][6] = airbusName;

            answerChoices[93][0] = boeing737800;
            answerChoices[93][1] =  airbusA320;
            answerChoices[93][2] =  boeing757200;
            answerChoices[93][3] =  airbusA321;
            answerChoices[93][4] =  boeing737800;
            answerChoices[93][5] = "94";
            answerChoices[93][6] = boeingName;

            // Row 94 has no tag and no entry in any index array, and category 5 stops at row 68,
            // so only category 0 ever copies it. Rows 97, 98, 100, 115, 132, 133, 134 and 293 are
            // in the same position.
            answerChoices[94][0] = "Quest Kodiak";
            answerChoices[94][1] = "PAC 750 XL";
            answerChoices[94][2] =  "Pilatus PC-12";
            answerChoices[94][3] = "Cessna 208B";
            answerChoices[94][4] =  "Cessna 208B";
            answerChoices[94][5] = "95";

            answerChoices[95][0] =  airbusA319;
            answerChoices[95][1] = airbusA321;
            answerChoices[95][2] = boeing737800;
            answerChoices[95][3] =  boeing767200;
            answerChoices[95][4] =  boeing737800;
            answerChoices[95][5] = "96";
            answerChoices[95][6] = boeingName;

            answerChoices[96][0] =  airbusA319;
            answerChoices[96][1] =  embraerE190;
            answerChoices[96][2] = boeing737800;
            answerChoices[96][3] = airbusA320;
            answerChoices[96][4] = embraerE190;
            answerChoices[96][5] = "97";

            answerChoices[97][0] = "PAc 750 XL";
            answerChoices[97][1] =  "Cessna 208B";
            answerChoices[97][2] = "Short Skyvan";
            answerChoices[97][3] =  "Short 360";
            answerChoices[97][4] =  "Short 360";
            answerChoices[97][5] = "98";

            answerChoices[98][0] =  "Saab 340";
            answerChoices[98][1] =  "De Havilland Dash 8";
            answerChoices[98][2] = "ATR 42";
            answerChoices[98][3] = "Embraer 120 Brasillia";
            answerChoices[98][4] = "Saab 340";
            answerChoices[98][5] = "99";

            // Row 99 is in widebodies. The A340-300 here is a literal, not airbusA340300, but the
            // text is the same.
            answerChoices[99][0] = airbusA380;
            answerChoices[99][1] = "Airbus A340-300";
            answerChoices[99][2] =  boeing747400;
            answerChoices[99][3] =  "Airbus A330-200";
            answerChoices[99][4] =  "Airbus A340-300";
            answerChoices[99][5] = "100";
            answerChoices[99][6] = airbusName;

            answerChoices[100][0] =  "Beechcraft 1900";
            answerChoices[100][1] = "Dornier Do288";
            answerChoices[100][2] =  "De Havilland DHC-6";
            answerChoices[100][3] =  "IAI Arava";
            answerChoices[100][4] =  "De Havilland DHC-6";
            answerChoices[100][5] = "101";

            answerChoices[101][0] =  airbusA321;
            answerChoices[101][1] =  airbusA319;
            answerChoices[101][2] =  boeing737700;
            answerChoices[101][3] =  embraerE190;
            answerChoices[101][4] =  airbusA319;
            answerChoices[101][5] = "102";
            answerChoices[101][6] = airbusName;

            answerChoices[102][0] =  "Airbus A330-200";
            answerChoices[102][1] =  boeing777200ER;
            answerChoices[102][2] =  boeing767200;
            answerChoices[102][3] =  "Airbus A340-300";
            answerChoices[102][4] =  "Airbus A330-200";
            answerChoices[102][5] = "103";
            answerChoices[102][6] = airbusName;

            answerChoices[103][0] =  airbusA320;
            answerChoices[103][1] =  boeing737800;
            answerChoices[103][2] =  boeing757200;
            answerChoices[103][3] =  airbusA319;
            answerChoices[103][4] =  boeing737800;
            answerChoices[103][5] = "104";
            answerChoices[103][6] = boeingName;

            answerChoices[104][0] =   "Airbus A340-300";
            answerChoices[104][1] =  "Airbus A330-200";
            answerChoices[104][2] =  boeing767200;
            answerChoices[104][3] =  boeing777300ER;
            answerChoices[104][4] =  boeing777300ER;
            answerChoices[104][5] = "105";
            answerChoices[104][6] = boeingName;

            answerChoices[105][0] =  boeing777300ER;
            answerChoices[105][1] =  airbusA380;
            answerChoices[105][2] =  boeing747400;
            answerChoices[105][3] =  "Airbus A340-300";
            answerChoices[105][4] =  airbusA380;
            answerChoices[105][5] = "106";
            answerChoices[105][6] = airbusName;

            answerChoices[106][0] =   airbusA321;
            answerChoices[106][1] =   boeing737300;
            answerChoices[106][2] =   airbusA320;
            answerChoices[106][3] =   embraerE190;
            answerChoices[106][4] =   airbusA320;
            answerChoices[106][5] =  "107";
            answerChoices[106][6] =   airbusName;

            answerChoices[107][0] =  "Airbus A330-200";
            answerChoices[107][1] =   boeing777300ER;
            answerChoices[107][2] =   boeing767200;
            answerChoices[107][3] =   boeing757200;
            answerChoices[107][4] =   boeing777300ER;
            answerChoices[107][5] =  "108";
            answerChoices[107][6] =   boeingName;

            answerChoices[108][0] =   airbusA321;
            answerChoices[108][1] =   boeing757200;
            answerChoices[108][2] =   airbusA319;
            answerChoices[108][3] =   boeing737700;
            answerChoices[108][4] =   airbusA321;
            answerChoices[108][5] =  "109";
            answerChoices[108][6] =   airbusName;

            answerChoices[109][0] =   boeing757300;
            answerChoices[109][1] =   "Airbus A340-300";
            answerChoices[109][2] =   airbusA330300;
            answerChoices[109][3] =   boeing777200ER;
            answerChoices[109][4] =   boeing777200ER;
            answerChoices[109][5] =  "110";
            answerChoices[109][6] =   boeingName;

            answerChoices[110][0] =   airbusA320;
            answerChoices[110][1] =   airbusA319;
            answerChoices[110][2] =   embraerE175;
            answerChoices[110][3] =   boeing737700;
            answerChoices[110][4] =   airbusA320;
            answerChoices[110][5] =  "111";
            answerChoices[110][6] =   airbusName;

            // Row 111 is tagged boeing but appears in no index array, so it comes up in categories
            // 0 and 4 only.
            answerChoices[111][0] =   boeing767200;
            answerChoices[111][1] =   boeing757200;
            answerChoices[111][2] =   airbusA321;
            answerChoices[111][3] =   boeing737800;
            answerChoices[111][4] =   boeing757200;
            answerChoices[111][5] =  "112";
            answerChoices[111][6] =   boeingName;

            // Row 112 is in regional but not narrowbodies. Rows 116 and 251 are the same, unlike
            // rows 85 to 91, which both arrays list.
            answerChoices[112][0] =   embraerE190;
            answerChoices[112][1] =   crj700;
            answerChoices[112][2] =   "Embraer E145";
            answerChoices[112][3] =   "CRJ-900";
            answerChoices[112][4] =   "Embraer E145";
            answerChoices[112][5] =  "113";

            answerChoices[113][0] =   airbusA321;
            answerChoices[113][1] =   boeing757300;
            answerChoices[113][2] =   airbusA319;
            answerChoices[113][3] =   boeing767300;
            answerChoices[113][4] =   airbusA321;
            answerChoices[113][5] =  "114";
            answerChoices[113][6] =   airbusName;

            answerChoices[114][0] =   "Airbus A340-200";
            answerChoices[114][1] =   airbusA330300;
            answerChoices[114][2] =   boeing777300ER;
            answerChoices[114][3] =   boeing767200;
            answerChoices[114][4] =   boeing777300ER;
            answerChoices[114][5] =  "115";
            answerChoices[114][6] =   boeingName;

            answerChoices[115][0] =   "Cessna 650";
            answerChoices[115][1] =   "Learjet 45";
            answerChoices[115][2] =   "Gulfstream G150";
            answerChoices[115][3] =   "Bombardier Global Express";
            answerChoices[115][4] =   "Cessna 650";
            answerChoices[115][5] =  "116";

            // Row 116 has no tag and appears only in regional, so apart from category 0 it is
            // reached only through category 2.
            answerChoices[116][0] =   "ATR 42";
            answerChoices[116][1] =   "Saab 340";
            answerChoices[116][2] =   "ATR 72";
            answerChoices[116][3] =   "De Havilland Dash 8";
            answerChoices[116][4] =   "De Havilland Dash 8";
            answerChoices[116][5] =  "117";

            answerChoices[117][0] =   boeing747400;
            answerChoices[117][1] =   "Airbus A340-300";
            answerChoices[117][2] =   "Airbus A330-200";
            answerChoices[117][3] =   boeing777200ER;
            answerChoices[117][4] =   boeing747400;
            answerChoices[117][5] =  "118";
            answerChoices[117][6] =   boeingName;

            answerChoices[118][0] =   "MD-82";
            answerChoices[118][1] =   "DC-9";
            answerChoices[118][2] =   "CRJ-900";
            answerChoices[118][3] =   "Embraer E145";
            answerChoices[118][4] =   "MD-82";
            answerChoices[118][5] =  "119";

            answerChoices[119][0] =   airbusA321;
            answerChoices[119][1] =   embraerE190;
            answerChoices[119][2] =   airbusA320;
            answerChoices[119][3] =   boeing737300;
            answerChoices[119][4] =   airbusA320;
            answerChoices[119][5] =  "120";
            answerChoices[119][6] =   airbusName;

            answerChoices[120][0] =   boeing757200;
            answerChoices[120][1] =   airbusA319;
            answerChoices[120][2] =   embraerE175;
            answerChoices[120][3] =   boeing737800;
            answerChoices[120][4] =   boeing737800;
            answerChoices[120][5] =  "121";
            answerChoices[120][6] =   boeingName;

            answerChoices[121][0] =   airbusA320;
            answerChoices[121][1] =   airbusA321;
            answerChoices[121][2] =   boeing737700;
            answerChoices[121][3] =   embraerE190;
            answerChoices[121][4] =   boeing737700;
            answerChoices[121][5] =  "122";
            answerChoices[121][6] =   boeingName;

            answerChoices[122][0] =   airbusA321;
            answerChoices[122][1] =   boeing757200;
            answerChoices[122][2] =   boeing737700;
            answerChoices[122][3] =   airbusA319;
            answerChoices[122][4] =   boeing757200;
            answerChoices[122][5] =  "123";
            answerChoices[122][6] =   boeingName;

            answerChoices[123][0] =   airbusA321;
            answerChoices[123][1] =   embraerE190;
            answerChoices[123][2] =   airbusA320;
            answerChoices[123][3] =   boeing737800;
            answerChoices[123][4] =   boeing737800;
            answerChoices[123][5] =  "124";
            answerChoices[123][6] =   boeingName;

            answerChoices[124][0] =   airbusA321;
            answerChoices[124][1] =   boeing757200;
            answerChoices[124][2] =   boeing737700;
            answerChoices[124][3] =   airbusA320;
            answerChoices[124][4] =   boeing757200;
            answerChoices[124][5] =  "125";
            answerChoices[124][6] =   boeingName;

            answerChoices[125][0] =   embraerE190;
            answerChoices[125][1] =   "CRJ-900";
            answerChoices[125][2] =   "MD-82";
            answerChoices[125][3] =   "DC-9";
            answerChoices[125][4] =   "MD-82";
            answerChoices[125][5] =  "126";

            answerChoices[126][0] =   boeing757200;
            answerChoices[126][1] =   boeing737700;
            answerChoices[126][2] =   airbusA320;
            answerChoices[126][3] =   airbusA321;
            answerChoices[126][4] =   boeing757200;
            answerChoices[126][5] =  "127";
            answerChoices[126][6] =   boeingName;

            answerChoices[127][0] =   boeing737800;
            answerChoices[127][1] =   airbusA319;
            answerChoices[127][2] =   airbusA321;
            answerChoices[127][3] =   boeing757200;
            answerChoices[127][4] =   boeing757200;
            answerChoices[127][5] =  "128";
            answerChoices[127][6] =   boeingName;

            answerChoices[128][0] =   "Airbus A340-300";
            answerChoices[128][1] =   airbusA330300;
            answerChoices[128][2] =   boeing777300ER;
            answerChoices[128][3] =   boeing757200;
            answerChoices[128][4] =   "Airbus A340-300";
            answerChoices[128][5] =  "129";
            answerChoices[128][6] =   airbusName;

            answerChoices[129][0] =   airbusA321;
            answerChoices[129][1] =   airbusA320;
            answerChoices[129][2] =   boeing737800;
            answerChoices[129][3] =   "Embraer E145";
            answerChoices[129][4] =   boeing737800;
            answerChoices[129][5] =  "130";
            answerChoices[129][6] =   boeingName;

            answerChoices[130][0] =   "Airbus A340-300";
            answerChoices[130][1] =   boeing747400;
            answerChoices[130][2] =   airbusA380;
            answerChoices[130][3] =   boeing777200ER;
            answerChoices[130][4] =   boeing747400;
            answerChoices[130][5] =  "131";
            answerChoices[130][6] =   boeingName;

            answerChoices[131][0] =   airbusA319;
            answerChoices[131][1] =   airbusA320;
            answerChoices[131][2] =   airbusA321;
            answerChoices[131][3] =   boeing737800;
            answerChoices[131][4] =   boeing737800;
            answerChoices[131][5] =  "132";
            answerChoices[131][6] =   boeingName;

            answerChoices[132][0] =   "Hawker 400";
            answerChoices[132][1] =  "Learjet 70";
            answerChoices[132][2] =   "Dassault Falcon 10";
            answerChoices[132][3] =  "Learjet 25";
            answerChoices[132][4] =  "Hawker 400";
            answerChoices[132][5] =  "133";

            answerChoices[133][0] =   "ATR 72";
            answerChoices[133][1] =   "Saab 2000";
            answerChoices[133][2] =   "Fokker 50";
            answerChoices[133][3] =   "Dash 8";
            answerChoices[133][4] =   "Saab 2000";
            answerChoices[133][5] =  "134";

            answerChoices[134][0] =   "CRJ-200";
            answerChoices[134][1] =   "Saab 2000";
            answerChoices[134][2] =   "EMB 120 Brasallia";
            answerChoices[134][3] =   "ERJ-145";
            answerChoices[134][4] =   "ERJ-145";
            answerChoices[134][5] =  "135";

            answerChoices[135][0] =   airbusA319;
            answerChoices[135][1] =   embraerE190;
            answerChoices[135][2] =   airbusA320;
            answerChoices[135][3] =   boeing737300;
            answerChoices[135][4] =   boeing737300;
            answerChoices[135][5] =  "136";
            answerChoices[135][6] =   boeingName;

            answerChoices[136][0] =   boeing737800;
            answerChoices[136][1] =   embraerE190;
            answerChoices[136][2] =   airbusA320;
            answerChoices[136][3] =   airbusA319;
            answerChoices[136][4] =   boeing737800;
            answerChoices[136][5] =  "137";
            answerChoices[136][6] =   boeingName;

            answerChoices[137][0] =   embraerE175;
            answerChoices[137][1] =   airbusA321;
            answerChoices[137][2] =   boeing737800;
            answerChoices[137][3] =   airbusA320;
            answerChoices[137][4] =   boeing737800;
            answerChoices[137][5] =  "138";
            answerChoices[137][6] =   boeingName;

            answerChoices[138][0] =   airbusA321;
            answerChoices[138][1] =   boeing767300;
            answerChoices[138][2] =   boeing777300ER;
            answerChoices[138][3] =   airbusA330300;
            answerChoices[138][4] =   boeing767300;
            answerChoices[138][5] =  "139";
            answerChoices[138][6] =   boeingName;

            answerChoices[139][0] =   airbusA320;
            answerChoices[139][1] =   boeing737800;
            answerChoices[139][2] =   boeing757200;
            answerChoices[139][3] =   airbusA321;
            answerChoices[139][4] =   airbusA321;
            answerChoices[139][5] =  "140";
            answerChoices[139][6] =   airbusName;

            answerChoices[140][0] =   airbusA320;
            answerChoices[140][1] =   airbusA319;
            answerChoices[140][2] =   boeing737400;
            answerChoices[140][3] =   embraerE190;
            answerChoices[140][4] =   boeing737400;
            answerChoices[140][5] =  "141";
            answerChoices[140][6] =   boeingName;

            // Row 141's answer is the E190 and it has no tag. It is in narrowbodies, so it can
            // come up in category 3 but not in category 4.
            answerChoices[141][0] =   airbusA320;
            answerChoices[141][1] =   airbusA321;
            answerChoices[141][2] =   boeing737700;
            answerChoices[141][3] =   embraerE190;
            answerChoices[141][4] =   embraerE190;
            answerChoices[141][5] =  "142";

            answerChoices[142][0] =   boeing777300ER;
            answerChoices[142][1] =   airbusA330;
            answerChoices[142][2] =   boeing767300;
            answerChoices[142][3] =   airbusA321;
            answerChoices[142][4] =   airbusA330;
            answerChoices[142][5] =  "143";
            answerChoices[142][6] =   airbusName;

            // Row 143 is untagged and listed in both regional and narrowbodies.
            answerChoices[143][0] =   airbusA320;
            answerChoices[143][1] =   boeing737700;
            answerChoices[143][2] =   embraerE175;
            answerChoices[143][3] =   airbusA319;
            answerChoices[143][4] =   embraerE175;
            answerChoices[143][5] =  "144";

            answerChoices[144][0] =   embraerE175;
            answerChoices[144][1] =   airbusA320;
            answerChoices[144][2] =   boeing737800;
            answerChoices[144][3] =   airbusA319;
            answerChoices[144][4] =   boeing737800;
            answerChoices[144][5] =  "145";
            answerChoices[144][6] =   boeingName;

            answerChoices[145][0] =   airbusA330;
            answerChoices[145][1] =   boeing777200;
            answerChoices[145][2] =   boeing767300;
            answerChoices[145][3] =   airbusA321;
            answerChoices[145][4] =   boeing777200;
            answerChoices[145][5] =  "146";
            answerChoices[145][6] =   boeingName;

            answerChoices[146][0] =   airbusA320;
            answerChoices[146][1] =   boeing737700;
            answerChoices[146][2] =   boeing757200;
            answerChoices[146][3] =   airbusA321;
            answerChoices[146][4] =   boeing757200;
            answerChoices[146][5] =  "147";
            answerChoices[146][6] =   boeingName;

            answerChoices[147][0] =   airbusA321;
            answerChoices[147][1] =   boeing737800;
            answerChoices[147][2] =   embraerE190;
            answerChoices[147][3] =   airbusA319;
            answerChoices[147][4] =   embraerE190;
            answerChoices[147][5] =  "148";

            answerChoices[148][0] =   airbusA319;
            answerChoices[148][1] =   boeing767300;
            answerChoices[148][2] =   boeing757200;
            answerChoices[148][3] =   airbusA321;
            answerChoices[148][4] =   airbusA321;
            answerChoices[148][5] =  "149";
            answerChoices[148][6] =   airbusName;

            answerChoices[149][0] =   embraerE190;
            answerChoices[149][1] =   boeing757200;
            answerChoices[149][2] =   boeing737800;
            answerChoices[149][3] =   airbusA321;
            answerChoices[149][4] =   boeing737800;
            answerChoices[149][5] =  "150";
            answerChoices[149][6] =   boeingName;

            answerChoices[150][0] =  boeing757200;
            answerChoices[150][1] =  airbusA320;
            answerChoices[150][2] =  boeing737800;
            answerChoices[150][3] =  embraerE190;
            answerChoices[150][4] =  airbusA320;
            answerChoices[150][5] =  "151";
            answerChoices[150][6] =   airbusName;

            answerChoices[151][0] =    boeing757200;
            answerChoices[151][1] =    boeing737700;
            answerChoices[151][2] =   embraerE175;
            answerChoices[151][3] =  airbusA320;
            answerChoices[151][4] =  airbusA320;
            answerChoices[151][5] =  "152";
            answerChoices[151][6] =   airbusName;

            answerChoices[152][0] =    boeing737300;
            answerChoices[152][1] =    airbusA319;
            answerChoices[152][2] =   embraerE190;
            answerChoices[152][3] =  airbusA320;
            answerChoices[152][4] =  boeing737300;
            answerChoices[152][5] =  "153";
            answerChoices[152][6] =   boeingName;

            answerChoices[153][0] =    boeing737300;
            answerChoices[153][1] =    airbusA319;
            answerChoices[153][2] =   embraerE175;
            answerChoices[153][3] =  airbusA321;
            answerChoices[153][4] =  airbusA319;
            answerChoices[153][5] =  "154";
            answerChoices[153][6] =   airbusName;

            answerChoices[154][0] =    boeing767300;
            answerChoices[154][1] =    boeing777200;
            answerChoices[154][2] =   airbusA330;
            answerChoices[154][3] =  airbusA321;
            answerChoices[154][4] =  boeing777200;
            answerChoices[154][5] =  "155";
            answerChoices[154][6] =   boeingName;

            answerChoices[155][0] =    boeing767300;
            answerChoices[155][1] =    boeing777200;
            answerChoices[155][2] =   boeing757200;
            answerChoices[155][3] =  airbusA321;
            answerChoices[155][4] =  boeing757200;
            answerChoices[155][5] =  "156";
            answerChoices[155][6] =   boeingName;

            answerChoices[156][0] =    boeing767300;
            answerChoices[156][1] =    airbusA330;
            answerChoices[156][2] =   boeing757200;
            answerChoices[156][3] =  boeing777200;
            answerChoices[156][4] =  boeing777200;
            answerChoices[156][5] =  "157";
            answerChoices[156][6] =   boeingName;

            answerChoices[157][0] =    airbusA320;
            answerChoices[157][1] =    boeing737800;
            answerChoices[157][2] =   boeing757200;
            answerChoices[157][3] =  embraerE190;
            answerChoices[157][4] =  airbusA320;
            answerChoices[157][5] =  "158";
            answerChoices[157][6] =   airbusName;

            answerChoices[158][0] =    airbusA321;
            answerChoices[158][1] =    airbusA330;
            answerChoices[158][2] =   boeing757200;
            answerChoices[158][3] =  boeing767300;
            answerChoices[158][4] =  boeing767300;
            answerChoices[158][5] =  "159";
            answerChoices[158][6] =   boeingName;

            answerChoices[159][0] =    airbusA321;
            answerChoices[159][1] =    embraerE175;
            answerChoices[159][2] =   boeing737800;
            answerChoices[159][3] =  airbusA320;
            answerChoices[159][4] =  boeing737800;
            answerChoices[159][5] =  "160";
            answerChoices[159][6] =   boeingName;

            answerChoices[160][0] =    airbusA321;
            answerChoices[160][1] =    boeing757200;
            answerChoices[160][2] =   boeing737800;
            answerChoices[160][3] =  airbusA320;
            answerChoices[160][4] =  boeing757200;
            answerChoices[160][5] =  "161";
            answerChoices[160][6] =   boeingName;

            answerChoices[161][0] =    airbusA321;
            answerChoices[161][1] =    embraerE190;
            answerChoices[161][2] =   boeing737800;
            answerChoices[161][3] =  airbusA319;
            answerChoices[161][4] =  airbusA319;
            answerChoices[161][5] =  "162";
            answerChoices[161][6] =   airbusName;

            // Row 162 is untagged and appears in regional and narrowbodies. Its answer, "ERJ-145",
            // is written as a literal in both column 2 and column 4.
            answerChoices[162][0] =    crj200ER;
            answerChoices[162][1] =    embraerE190;
            answerChoices[162][2] =   "ERJ-145";
            answerChoices[162][3] =  crj700;
            answerChoices[162][4] =  "ERJ-145";
            answerChoices[162][5] =  "163";

            answerChoices[163][0] =    boeing737800;
            answerChoices[163][1] =    embraerE175;
            answerChoices[163][2] =   airbusA319;
            answerChoices[163][3] =  crj700;
            answerChoices[163][4] =  embraerE175;
            answerChoices[163][5] =  "164";

            answerChoices[164][0] =    airbusA321;
            answerChoices[164][1] =    boeing777200;
            answerChoices[164][2] =   airbusA330;
            answerChoices[164][3] =  boeing767300;
            answerChoices[164][4] =  boeing767300;
            answerChoices[164][5] =  "165";
            answerChoices[164][6] =   boeingName;

            answerChoices[165][0] =    airbusA321;
            answerChoices[165][1] =    embraerE175;
            answerChoices[165][2] =   boeing737400;
            answerChoices[165][3] =  airbusA320;
            answerChoices[165][4] =  boeing737400;
            answerChoices[165][5] =  "166";
            answerChoices[165][6] =   boeingName;

            answerChoices[166][0] =    airbusA319;
            answerChoices[166][1] =    embraerE175;
            answerChoices[166][2] =   airbusA320;
            answerChoices[166][3] =  boeing737800;
            answerChoices[166][4] =  boeing737800;
            answerChoices[166][5] =  "167";
            answerChoices[166][6] =   boeingName;

            answerChoices[167][0] =    airbusA319;
            answerChoices[167][1] =    embraerE175;
            answerChoices[167][2] =   airbusA320;
            answerChoices[167][3] =  boeing737800;
            answerChoices[167][4] =  boeing737800;
            answerChoices[167][5] =  "168";
            answerChoices[167][6] =   boeingName;

            // Row 168 is in widebodies. Its answer uses the literal "Boeing 787-8", which has the
            // same text as boeing7878.
            answerChoices[168][0] =    boeing757200;
            answerChoices[168][1] =    airbusA321;
            answerChoices[168][2] =   "Boeing 787-8";
            answerChoices[168][3] =  boeing767300;
            answerChoices[168][4] =  "Boeing 787-8";
            answerChoices[168][5] =  "169";
            answerChoices[168][6] =   boeingName;

            answerChoices[169][0] =   boeing757200;
            answerChoices[169][1] =    boeing737700;
            answerChoices[169][2] =   airbusA321;
            answerChoices[169][3] =  airbusA320;
            answerChoices[169][4] =  airbusA320;
            answerChoices[169][5] =  "170";
            answerChoices[169][6] =   airbusName;

            // Row 170 is untagged and listed in regional and narrowbodies.
            answerChoices[170][0] =   airbusA319;
            answerChoices[170][1] =    boeing737700;
            answerChoices[170][2] =   embraerE175;
            answerChoices[170][3] =  airbusA320;
            answerChoices[170][4] =  embraerE175;
            answerChoices[170][5] =  "171";

            answerChoices[171][0] =     airbusA330;
            answerChoices[171][1] =     boeing757200;
            answerChoices[171][2] =    boeing767300;
            answerChoices[171][3] =   boeing777200;
            answerChoices[171][4] =   boeing777200;
            answerChoices[171][5] =   "172";
            answerChoices[171][6] = boeingName;

            answerChoices[172][0] =     boeing777200;
            answerChoices[172][1] =     airbusA380;
            answerChoices[172][2] =    boeing747400;
            answerChoices[172][3] =   boeing767300;
            answerChoices[172][4] =   boeing747400;
            answerChoices[172][5] =   "173";
            answerChoices[172][6] = boeingName;

            answerChoices[173][0] =     boeing737700;
            answerChoices[173][1] =     boeing737800;
            answerChoices[173][2] =    airbusA320;
            answerChoices[173][3] =   airbusA321;
            answerChoices[173][4] =   airbusA320;
            answerChoices[173][5] =   "174";
            answerChoices[173][6] = airbusName;

            answerChoices[174][0] =     boeing737800;
            answerChoices[174][1] =     airbusA319;
            answerChoices[174][2] =    airbusA321;
            answerChoices[174][3] =   boeing757200;
            answerChoices[174][4] =   boeing737800;
            answerChoices[174][5] =   "175";
            answerChoices[174][6] = boeingName;

            answerChoices[175][0] =     airbusA321;
            answerChoices[175][1] =     airbusA319;
            answerChoices[175][2] =    boeing757200;
            answerChoices[175][3] =   boeing737800;
            answerChoices[175][4] =   airbusA319;
            answerChoices[175][5] =   "176";
            answerChoices[175][6] = airbusName;

            answerChoices[176][0] =     airbusA320;
            answerChoices[176][1] =     boeing757300;
            answerChoices[176][2] =    boeing737800;
            answerChoices[176][3] =   airbusA330;
            answerChoices[176][4] =   airbusA320;
            answerChoices[176][5] =   "177";
            answerChoices[176][6] = airbusName;

            answerChoices[177][0] =     boeing757200;
            answerChoices[177][1] =     boeing737700;
            answerChoices[177][2] =    boeing737800;
            answerChoices[177][3] =   airbusA320;
            answerChoices[177][4] =   airbusA320;
            answerChoices[177][5] =   "178";
            answerChoices[177][6] = airbusName;

            // Like row 43, row 178 is in widebodies without a tag, so category 1 includes it and
            // category 4 does not.
            answerChoices[178][0] =    "MD-11";
            answerChoices[178][1] =     boeing747400;
            answerChoices[178][2] =    airbusA380;
            answerChoices[178][3] =   boeing777200;
            answerChoices[178][4] =   "MD-11";
            answerChoices[178][5] =   "179";

            answerChoices[179][0] =     boeing737800;
            answerChoices[179][1] =     airbusA330;
            answerChoices[179][2] =    boeing757200;
            answerChoices[179][3] =   airbusA321;
            answerChoices[179][4] =   airbusA321;
            answerChoices[179][5] =   "180";
            answerChoices[179][6] = airbusName;

            answerChoices[180][0] =     airbusA320;
            answerChoices[180][1] =     boeing767200;
            answerChoices[180][2] =    airbusA321;
            answerChoices[180][3] =   boeing757300;
            answerChoices[180][4] =   airbusA321;
            answerChoices[180][5] =   "181";
            answerChoices[180][6] = airbusName;

            // Index 181 appears once in regional and twice in narrowbodies, so a category 3 set
            // holds two identical rows copied from it.
            answerChoices[181][0] =     "ERJ-145";
            answerChoices[181][1] =     crj700;
            answerChoices[181][2] =    md88Type;
            answerChoices[181][3] =   boeing717200;
            answerChoices[181][4] =   "ERJ-145";
            answerChoices[181][5] =   "182";

            answerChoices[182][0] =     boeing737700;
            answerChoices[182][1] =     airbusA320;
            answerChoices[182][2] =    airbusA330;
            answerChoices[182][3] =   boeing757300;
            answerChoices[182][4] =   airbusA320;
            answerChoices[182][5] =   "183";
            answerChoices[182][6] = airbusName;

            answerChoices[183][0] =     "Boeing 747-800";
            answerChoices[183][1] =     airbusA380;
            answerChoices[183][2] =    boeing777200;
            answerChoices[183][3] =   airbusA330;
            answerChoices[183][4] =   "Boeing 747-800";
            answerChoices[183][5] =   "184";
            answerChoices[183][6] = boeingName;

            answerChoices[184][0] =     airbusA320;
            answerChoices[184][1] =     boeing737700;
            answerChoices[184][2] =    boeing717200;
            answerChoices[184][3] =   "MD-80";
            answerChoices[184][4] =   "MD-80";
            answerChoices[184][5] =   "185";

            answerChoices[185][0] =     boeing767200;
            answerChoices[185][1] =     boeing777200ER;
            answerChoices[185][2] =    airbusA330;
            answerChoices[185][3] =   airbusA330300;
            answerChoices[185][4] =   boeing777200ER;
            answerChoices[185][5] =   "186";
            answerChoices[185][6] = boeingName;

            answerChoices[186][0] =     airbusA380;
            answerChoices[186][1] =     boeing747400;
            answerChoices[186][2] =    airbusA330;
            answerChoices[186][3] =   boeing777200;
            answerChoices[186][4] =   airbusA380;
            answerChoices[186][5] =   "187";
            answerChoices[186][6] = airbusName;

            answerChoices[187][0] =     airbusA321;
            answerChoices[187][1] =     boeing737800;
            answerChoices[187][2] =    airbusA319;
            answerChoices[187][3] =   boeing757200;
            answerChoices[187][4] =   airbusA319;
            answerChoices[187][5] =   "188";
            answerChoices[187][6] = airbusName;

            // Index 188 also appears twice in narrowbodies, so it gives two rows in category 3 and
            // one in category 2.
            answerChoices[188][0] =     md88Type;
            answerChoices[188][1] =     crj900ER;
            answerChoices[188][2] =    boeing717200;
            answerChoices[188][3] =   crj200ER;
            answerChoices[188][4] =   crj900ER;
            answerChoices[188][5] =   "189";

            answerChoices[189][0] =     airbusA330;
            answerChoices[189][1] =     airbusA321;
            answerChoices[189][2] =    boeing767200;
            answerChoices[189][3] =   boeing757200;
            answerChoices[189][4] =   boeing757200;
            answerChoices[189][5] =   "190";
            answerChoices[189][6] = boeingName;

            // Index 190 is another index listed twice in narrowbodies and once in regional. This
            // row has no tag.
            answerChoices[190][0] =     embraerE175;
            answerChoices[190][1] =     crj900ER;
            answerChoices[190][2] =    embraerE190;
            answerChoices[190][3] =   md90Type;
            answerChoices[190][4] =   crj900ER;
            answerChoices[190][5] =   "191";

            answerChoices[191][0] =     airbusA340600;
            answerChoices[191][1] =     airbusA330;
            answerChoices[191][2] =    boeing777200;
            answerChoices[191][3] =   boeing767200;
            answerChoices[191][4] =   boeing767200;
            answerChoices[191][5] =   "192";
            answerChoices[191][6] = boeingName;

            answerChoices[192][0] =     crj200ER;
            answerChoices[192][1] =     boeing717200;
            answerChoices[192][2] =    boeing737700;
            answerChoices[192][3] =   md88Type;
            answerChoices[192][4] =   crj200ER;
            answerChoices[192][5] =   "193";

            // Index 193 is the last of the six repeated narrowbodies entries. It is also in
            // regional and has no tag.
            answerChoices[193][0] =     airbusA321;
            answerChoices[193][1] =     airbusA320;
            answerChoices[193][2] =    boeing737900;
            answerChoices[193][3] =   embraerE175;
            answerChoices[193][4] =   embraerE175;
            answerChoices[193][5] =   "194";

            answerChoices[194][0] =     boeing777200;
            answerChoices[194][1] =     "Airbus A330-200";
            answerChoices[194][2] =    boeing767200;
            answerChoices[194][3] =   airbusA340600;
            answerChoices[194][4] =   "Airbus A330-200";
            answerChoices[194][5] =   "195";
            answerChoices[194][6] = airbusName;

            answerChoices[195][0] =     boeing757200;
            answerChoices[195][1] =     boeing767200;
            answerChoices[195][2] =    airbusA330300;
            answerChoices[195][3] =   boeing777200ER;
            answerChoices[195][4] =   boeing777200ER;
            answerChoices[195][5] =   "196";
            answerChoices[195][6] = boeingName;

            answerChoices[196][0] =     embraerE190;
            answerChoices[196][1] =     boeing737700;
            answerChoices[196][2] =    boeing757200;
            answerChoices[196][3] =   airbusA320;
            answerChoices[196][4] =   boeing737700;
            answerChoices[196][5] =   "197";
            answerChoices[196][6] = boeingName;

            answerChoices[197][0] =     "Boeing 787-8";
            answerChoices[197][1] =     boeing767200;
            answerChoices[197][2] =    airbusA330;
            answerChoices[197][3] =   boeing777200;
            answerChoices[197][4] =   "Boeing 787-8";
            answerChoices[197][5] =   "198";
            answerChoices[197][6] = boeingName;

            answerChoices[198][0] =     boeing777200;
            answerChoices[198][1] =     airbusA330200;
            answerChoices[198][2] =    boeing757200;
            answerChoices[198][3] =   boeing767300;
            answerChoices[198][4] =   airbusA330200;
            answerChoices[198][5] =   "199";
            answerChoices[198][6] = airbusName;

            answerChoices[199][0] =     embraerE190;
            answerChoices[199][1] =     airbusA319;
            answerChoices[199][2] =    boeing737800;
            answerChoices[199][3] =   boeing757200;
            answerChoices[199][4] =   airbusA319;
            answerChoices[199][5] =   "200";
            answerChoices[199][6] = airbusName;

            answerChoices[200][0] =    boeing737800;
            answerChoices[200][1] =    embraerE175;
            answerChoices[200][2] =   airbusA321;
            answerChoices[200][3] =  airbusA319;
            answerChoices[200][4] =  boeing737800;
            answerChoices[200][5] =  "201";
            answerChoices[200][6] =   boeingName;

            answerChoices[201][0] =    airbusA321;
            answerChoices[201][1] =    airbusA380;
            answerChoices[201][2] =   boeing747400;
            answerChoices[201][3] =  airbusA340300;
            answerChoices[201][4] =  airbusA340300;
            answerChoices[201][5] =  "202";
            answerChoices[201][6] =   airbusName;

            answerChoices[202][0] =     airbusA340300;
            answerChoices[202][1] =     boeing747400;
            answerChoices[202][2] =    airbusA380;
            answerChoices[202][3] =   boeing777200;
            answerChoices[202][4] =   boeing747400;
            answerChoices[202][5] =   "203";
            answerChoices[202][6] = boeingName;

            answerChoices[203][0] =     boeing737400;
            answerChoices[203][1] =     airbusA321;
            answerChoices[203][2] =    embraerE190;
            answerChoices[203][3] =   airbusA319;
            answerChoices[203][4] =   boeing737400;
            answerChoices[203][5] =   "204";
            answerChoices[203][6] = boeingName;

            answerChoices[204][0] =     boeing737800;
            answerChoices[204][1] =     boeing757200;
            answerChoices[204][2] =    airbusA321;
            answerChoices[204][3] =   airbusA330;
            answerChoices[204][4] =   airbusA321;
            answerChoices[204][5] =   "205";
            answerChoices[204][6] = airbusName;

            answerChoices[205][0] =     boeing777300ER;
            answerChoices[205][1] =     boeing767200;
            answerChoices[205][2] =    airbusA300200;
            answerChoices[205][3] =   airbusA330;
            answerChoices[205][4] =   airbusA300200;
            answerChoices[205][5] =   "206";
            answerChoices[205][6] = airbusName;

            answerChoices[206][0] =     boeing777300ER;
            answerChoices[206][1] =     airbusA330;
            answerChoices[206][2] =    airbusA340600;
            answerChoices[206][3] =   boeing767300;
            answerChoices[206][4] =   boeing777300ER;
            answerChoices[206][5] =   "207";
            answerChoices[206][6] = boeingName;

            answerChoices[207][0] =     boeing757200;
            answerChoices[207][1] =     airbusA330200;
            answerChoices[207][2] =    boeing767300;
            answerChoices[207][3] =   boeing777300ER;
            answerChoices[207][4] =   boeing767300;
            answerChoices[207][5] =   "208";
            answerChoices[207][6] = boeingName;

            answerChoices[208][0] =     boeing777200;
            answerChoices[208][1] =     airbusA321;
            answerChoices[208][2] =    boeing767300;
            answerChoices[208][3] =   boeing757200;
            answerChoices[208][4] =   boeing767300;
            answerChoices[208][5] =   "209";
            answerChoices[208][6] = boeingName;

            answerChoices[209][0] =     boeing767300;
            answerChoices[209][1] =     airbusA319;
            answerChoices[209][2] =    airbusA321;
            answerChoices[209][3] =   boeing757200;
            answerChoices[209][4] =   boeing757200;
            answerChoices[209][5] =   "210";
            answerChoices[209][6] = boeingName;

            answerChoices[210][0] =     airbusA340600;
            answerChoices[210][1] =     boeing747400;
            answerChoices[210][2] =    airbusA380;
            answerChoices[210][3] =   boeing777200;
            answerChoices[210][4] =   airbusA380;
            answerChoices[210][5] =   "211";
            answerChoices[210][6] = airbusName;

            answerChoices[211][0] =     airbusA340300;
            answerChoices[211][1] =     airbusA330200;
            answerChoices[211][2] =    boeing767200;
            answerChoices[211][3] =   boeing777300ER;
            answerChoices[211][4] =   airbusA330200;
            answerChoices[211][5] =   "212";
            answerChoices[211][6] = airbusName;

            answerChoices[212][0] =     boeing777200ER;
            answerChoices[212][1] =     airbusA330200;
            answerChoices[212][2] =    boeing767300;
            answerChoices[212][3] =   airbusA321;
            answerChoices[212][4] =   boeing777200ER ;
            answerChoices[212][5] =   "213";
            answerChoices[212][6] = boeingName;

            answerChoices[213][0] =     airbusA320;
            answerChoices[213][1] =     md88Type;
            answerChoices[213][2] =    embraerE175;
            answerChoices[213][3] =   boeing737800;
            answerChoices[213][4] =   boeing737800;
            answerChoices[213][5] =   "214";
            answerChoices[213][6] = boeingName;

            answerChoices[214][0] =     airbusA321;
            answerChoices[214][1] =     boeing767300;
            answerChoices[214][2] =    boeing777300ER;
            answerChoices[214][3] =   airbusA330300;
            answerChoices[214][4] =   boeing767300;
            answerChoices[214][5] =   "215";
            answerChoices[214][6] = boeingName;

            answerChoices[215][0] =     "Airbus A330-200";
            answerChoices[215][1] =     airbusA320;
            answerChoices[215][2] =    boeing737900;
            answerChoices[215][3] =   embraerE175;
            answerChoices[215][4] =   airbusA320;
            answerChoices[215][5] =   "216";
            answerChoices[215][6] = airbusName;

            answerChoices[216][0] =     boeing767200;
            answerChoices[216][1] =     "Airbus A330-300";
            answerChoices[216][2] =    boeing777200;
            answerChoices[216][3] =   airbusA321;
            answerChoices[216][4] =   boeing767200;
            answerChoices[216][5] =   "217";
            answerChoices[216][6] = boeingName;

            answerChoices[217][0] =     airbusA319;
            answerChoices[217][1] =     boeing777300ER;
            answerChoices[217][2] =    boeing767200;
            answerChoices[217][3] =   "Airbus A330-200";
            answerChoices[217][4] =   boeing767200;
            answerChoices[217][5] =   "218";
            answerChoices[217][6] = boeingName;

            answerChoices[218][0] =     boeing767300;
            answerChoices[218][1] =     airbusA320;
            answerChoices[218][2] =    "Airbus A330-300";
            answerChoices[218][3] =   boeing777200;
            answerChoices[218][4] =   boeing777200;
            answerChoices[218][5] =   "219";
            answerChoices[218][6] = boeingName;

            answerChoices[219][0] =     "Airbus A340-300";
            answerChoices[219][1] =     boeing767300;
            answerChoices[219][2] =    boeing747400;
            answerChoices[219][3] =   boeing777200;
            answerChoices[219][4] =   "Airbus A340-300";
            answerChoices[219][5] =   "220";
            answerChoices[219][6] = airbusName;

            answerChoices[220][0] =     boeing747400;
            answerChoices[220][1] =     airbusA380;
            answerChoices[220][2] =    "Airbus A330-200";
            answerChoices[220][3] =   boeing777300ER;
            answerChoices[220][4] =   boeing747400;
            answerChoices[220][5] =   "221";
            answerChoices[220][6] = boeingName;

            answerChoices[221][0] =     boeing747400;
            answerChoices[221][1] =     airbusA380;
            answerChoices[221][2] =    airbusA340600;
            answerChoices[221][3] =   boeing777300ER;
            answerChoices[221][4] =   airbusA380;
            answerChoices[221][5] =   "222";
            answerChoices[221][6] = airbusName;

            answerChoices[222][0] =     boeing737800;
            answerChoices[222][1] =     airbusA319;
            answerChoices[222][2] =    boeing757200;
            answerChoices[222][3] =   airbusA321;
            answerChoices[222][4] =   boeing737800;
            answerChoices[222][5] =   "223";
            answerChoices[222][6] = boeingName;

            answerChoices[223][0] =     boeing777200ER;
            answerChoices[223][1] =     "Airbus A330-300";
            answerChoices[223][2] =    boeing767300;
            answerChoices[223][3] =   boeing757300;
            answerChoices[223][4] =   boeing777200ER;
            answerChoices[223][5] =   "224";
            answerChoices[223][6] = boeingName;

            answerChoices[224][0] =     boeing757300;
            answerChoices[224][1] =     boeing777200;
            answerChoices[224][2] =    airbusA330300;
            answerChoices[224][3] =   boeing767300;
            answerChoices[224][4] =   boeing767300;
            answerChoices[224][5] =   "225";
            answerChoices[224][6] = boeingName;

            answerChoices[225][0] =     airbusA330300;
            answerChoices[225][1] =     boeing757200;
            answerChoices[225][2] =    boeing7879;
            answerChoices[225][3] =   boeing767200;
            answerChoices[225][4] =   boeing7879;
            answerChoices[225][5] =   "226";
            answerChoices[225][6] = boeingName;

            answerChoices[226][0] =     airbusA321;
            answerChoices[226][1] =     boeing757200;
            answerChoices[226][2] =    boeing767300;
            answerChoices[226][3] =   airbusA330200;
            answerChoices[226][4] =   airbusA321;
            answerChoices[226][5] =   "227";
            answerChoices[226][6] = airbusName;

            answerChoices[227][0] =     airbusA330;
            answerChoices[227][1] =     boeing767300;
            answerChoices[227][2] =    boeing777200;
            answerChoices[227][3] =   boeing7878;
            answerChoices[227][4] =   boeing7878;
            answerChoices[227][5] =   "228";
            answerChoices[227][6] = boeingName;

            answerChoices[228][0] =     airbusA321;
            answerChoices[228][1] =     boeing767300;
            answerChoices[228][2] =    airbusA320;
            answerChoices[228][3] =   boeing757300;
            answerChoices[228][4] =   airbusA320;
            answerChoices[228][5] =   "229";
            answerChoices[228][6] = airbusName;

            answerChoices[229][0] =     airbusA330200;
            answerChoices[229][1] =     boeing7879;
            answerChoices[229][2] =    boeing767300;
            answerChoices[229][3] =   boeing777200;
            answerChoices[229][4] =   boeing7879;
            answerChoices[229][5] =   "230";
            answerChoices[229][6] = boeingName;

            answerChoices[230][0] =     airbusA320;
            answerChoices[230][1] =     airbusA321;
            answerChoices[230][2] =    boeing767200;
            answerChoices[230][3] =   boeing757200;
            answerChoices[230][4] =   boeing757200;
            answerChoices[230][5] =   "231";
            answerChoices[230][6] = boeingName;

            answerChoices[231][0] =     boeing767200;
            answerChoices[231][1] =     boeing757200;
            answerChoices[231][2] =    airbusA320;
            answerChoices[231][3] =   airbusA321;
            answerChoices[231][4] =   airbusA320;
            answerChoices[231][5] =   "232";
            answerChoices[231][6] = airbusName;

            answerChoices[232][0] =     boeing777200ER;
            answerChoices[232][1] =     airbusA330300;
            answerChoices[232][2] =    boeing767300;
            answerChoices[232][3] =   boeing757200;
            answerChoices[232][4] =   boeing777200ER;
            answerChoices[232][5] =   "233";
            answerChoices[232][6] = boeingName;

            answerChoices[233][0] =     airbusA330300;
            answerChoices[233][1] =     airbusA380;
            answerChoices[233][2] =    boeing747400;
            answerChoices[233][3] =   boeing777200;
            answerChoices[233][4] =   airbusA380;
            answerChoices[233][5] =   "234";
            answerChoices[233][6] = airbusName;

            answerChoices[234][0] =     airbusA321;
            answerChoices[234][1] =     boeing757200;
            answerChoices[234][2] =    boeing737800;
            answerChoices[234][3] =   airbusA320;
            answerChoices[234][4] =   airbusA320;
            answerChoices[234][5] =   "235";
            answerChoices[234][6] = airbusName;

            answerChoices[235][0] =     boeing737900;
            answerChoices[235][1] =     airbusA320;
            answerChoices[235][2] =    boeing757200;
            answerChoices[235][3] =   airbusA321;
            answerChoices[235][4] =   boeing737900;
            answerChoices[235][5] =   "236";
            answerChoices[235][6] = boeingName;

            answerChoices[236][0] =     airbusA321;
            answerChoices[236][1] =     boeing757200;
            answerChoices[236][2] =    boeing737900;
            answerChoices[236][3] =   airbusA319;
            answerChoices[236][4] =   boeing737900;
            answerChoices[236][5] =   "237";
            answerChoices[236][6] = boeingName;

            answerChoices[237][0] =     airbusA321;
            answerChoices[237][1] =     boeing737900;
            answerChoices[237][2] =    airbusA320;
            answerChoices[237][3] =   boeing757200;
            answerChoices[237][4] =   boeing737900;
            answerChoices[237][5] =   "238";
            answerChoices[237][6] = boeingName;

            answerChoices[238][0] =     airbusA319;
            answerChoices[238][1] =     airbusA321;
            answerChoices[238][2] =    boeing757300;
            answerChoices[238][3] =   boeing737800;
            answerChoices[238][4] =   boeing737800;
            answerChoices[238][5] =   "239";
            answerChoices[238][6] = boeingName;

            answerChoices[239][0] =     boeing757200;
            answerChoices[239][1] =     boeing7879;
            answerChoices[239][2] =    boeing777200;
            answerChoices[239][3] =   boeing767200;
            answerChoices[239][4] =   boeing7879;
            answerChoices[239][5] =   "240";
            answerChoices[239][6] = boeingName;

            answerChoices[240][0] =     boeing757200;
            answerChoices[240][1] =     boeing767200;
            answerChoices[240][2] =    boeing777300ER;
            answerChoices[240][3] =   airbusA330300;
            answerChoices[240][4] =   boeing777300ER;
            answerChoices[240][5] =   "241";
            answerChoices[240][6] = boeingName;

            answerChoices[241][0] =     airbusA321;
            answerChoices[241][1] =     boeing737800;
            answerChoices[241][2] =    airbusA319;
            answerChoices[241][3] =   boeing757200;
            answerChoices[241][4] =   boeing737800;
            answerChoices[241][5] =   "242";
            answerChoices[241][6] = boeingName;

            answerChoices[242][0] =     boeing757300;
            answerChoices[242][1] =     boeing7878;
            answerChoices[242][2] =    boeing767200;
            answerChoices[242][3] =   boeing777200;
            answerChoices[242][4] =   boeing7878;
            answerChoices[242][5] =   "243";
            answerChoices[242][6] = boeingName;

            // A freighter question tagged boeing and listed in widebodies, so categories 1 and 4
            // both include it.
            answerChoices[243][0] =    "Boeing 767-200F";
            answerChoices[243][1] =     "Boeing 747-400F";
            answerChoices[243][2] =    "Boeing 777-200F";
            answerChoices[243][3] =   "MD-11";
            answerChoices[243][4] =   "Boeing 747-400F";
            answerChoices[243][5] =   "244";
            answerChoices[243][6] = boeingName;

            answerChoices[244][0] =     airbusA321;
            answerChoices[244][1] =     boeing737800;
            answerChoices[244][2] =    boeing757300;
            answerChoices[244][3] =   airbusA320;
            answerChoices[244][4] =   airbusA320;
            answerChoices[244][5] =   "245";
            answerChoices[244][6] = airbusName;

            answerChoices[245][0] =     airbusA340300;
            answerChoices[245][1] =     boeing747400;
            answerChoices[245][2] =    airbusA330300;
            answerChoices[245][3] =   boeing777200;
            answerChoices[245][4] =   airbusA340300;
            answerChoices[245][5] =   "246";
            answerChoices[245][6] = airbusName;

            answerChoices[246][0] =     airbusA321;
            answerChoices[246][1] =     boeing757200;
            answerChoices[246][2] =    airbusA319;
            answerChoices[246][3] =   boeing737800;
            answerChoices[246][4] =   airbusA319;
            answerChoices[246][5] =   "247";
            answerChoices[246][6] = airbusName;

            answerChoices[247][0] =     boeing737900;
            answerChoices[247][1] =     airbusA321;
            answerChoices[247][2] =    boeing757300;
            answerChoices[247][3] =   boeing767300;
            answerChoices[247][4] =   airbusA321;
            answerChoices[247][5] =   "248";
            answerChoices[247][6] = airbusName;

            answerChoices[248][0] =     boeing757200;
            answerChoices[248][1] =     airbusA321;
            answerChoices[248][2] =    airbusA319;
            answerChoices[248][3] =   boeing737700;
            answerChoices[248][4] =   boeing737700;
            answerChoices[248][5] =   "249";
            answerChoices[248][6] = boeingName;

            answerChoices[249][0] =     "Boeing 777-200F";
            answerChoices[249][1] =     "Boeing 767-200F";
            answerChoices[249][2] =    "Boeing 747-400F";
            answerChoices[249][3] =   "Boeing 767-400F";
            answerChoices[249][4] =   "Boeing 777-200F";
            answerChoices[249][5] =   "250";
            answerChoices[249][6] = boeingName;

            answerChoices[250][0] =     airbusA320;
            answerChoices[250][1] =     boeing737800;
            answerChoices[250][2] =    airbusA321;
            answerChoices[250][3] =   boeing757200;
            answerChoices[250][4] =   boeing737800;
            answerChoices[250][5] =   "251";
            answerChoices[250][6] = boeingName;

            // Row 251 is in regional only. It has no tag and is not in narrowbodies.
            answerChoices[251][0] =     "Beechcraft 1900";
            answerChoices[251][1] =     "Embraer EMB 120";
            answerChoices[251][2] =   "Saab 340";
            answerChoices[251][3] =   "ATR 42";
            answerChoices[251][4] =   "Saab 340";
            answerChoices[251][5] =   "252";

            answerChoices[252][0] =     boeing777200;
            answerChoices[252][1] =     boeing767200;
            answerChoices[252][2] =    boeing757200;
            answerChoices[252][3] =   airbusA321;
            answerChoices[252][4] =   boeing757200;
            answerChoices[252][5] =   "253";
            answerChoices[252][6] = boeingName;

            answerChoices[253][0] =     airbusA330200;
            answerChoices[253][1] =     boeing777200;
            answerChoices[253][2] =    boeing767300;
            answerChoices[253][3] =   boeing757300;
            answerChoices[253][4] =   boeing777200;
            answerChoices[253][5] =   "254";
            answerChoices[253][6] = boeingName;

            answerChoices[254][0] =     boeing737800;
            answerChoices[254][1] =     airbusA319;
            answerChoices[254][2] =    airbusA321;
            answerChoices[254][3] =   boeing757200;
            answerChoices[254][4] =  boeing757200;
            answerChoices[254][5] =   "255";
            answerChoices[254][6] = boeingName;

            answerChoices[255][0] =     airbusA319;
            answerChoices[255][1] =     boeing737900;
            answerChoices[255][2] =    airbusA321;
            answerChoices[255][3] =   boeing757200;
            answerChoices[255][4] =   boeing737900;
            answerChoices[255][5] =   "256";
            answerChoices[255][6] = boeingName;

            answerChoices[256][0] =     boeing767300;
            answerChoices[256][1] =     airbusA330200;
            answerChoices[256][2] =    boeing777200;
            answerChoices[256][3] =   airbusA321;
            answerChoices[256][4] =   boeing777200;
            answerChoices[256][5] =   "257";
            answerChoices[256][6] = boeingName;

            answerChoices[257][0] =     boeing777200;
            answerChoices[257][1] =     boeing7878;
            answerChoices[257][2] =    boeing767200;
            answerChoices[257][3] =   boeing757200;
            answerChoices[257][4] =   boeing7878;
            answerChoices[257][5] =   "258";
            answerChoices[257][6] = boeingName;

            answerChoices[258][0] =     airbusA319;
            answerChoices[258][1] =     boeing737700;
            answerChoices[258][2] =    airbusA321;
            answerChoices[258][3] =   boeing757200;
            answerChoices[258][4] =   airbusA319;
            answerChoices[258][5] =   "259";
            answerChoices[258][6] = airbusName;

            answerChoices[259][0] =     boeing767300;
            answerChoices[259][1] =     boeing7878;
            answerChoices[259][2] =    boeing777200;
            answerChoices[259][3] =   boeing757300;
            answerChoices[259][4] =   boeing7878;
            answerChoices[259][5] =   "260";
            answerChoices[259][6] = boeingName;

            answerChoices[260][0] =     airbusA319;
            answerChoices[260][1] =     airbusA321;
            answerChoices[260][2] =    boeing737900;
            answerChoices[260][3] =   boeing757300;
            answerChoices[260][4] =   airbusA321;
            answerChoices[260][5] =   "261";
            answerChoices[260][6] = airbusName;

            answerChoices[261][0] =     boeing757200;
            answerChoices[261][1] =     boeing767300;
            answerChoices[261][2] =    boeing777300ER;
            answerChoices[261][3] =   airbusA330300;
            answerChoices[261][4] =   boeing777300ER;
            answerChoices[261][5] =   "262";
            answerChoices[261][6] = boeingName;

            answerChoices[262][0] =     airbusA330300;
            answerChoices[262][1] =     boeing7879;
            answerChoices[262][2] =    boeing777300ER;
            answerChoices[262][3] =   boeing767300;
            answerChoices[262][4] =   boeing7879;
            answerChoices[262][5] =   "263";
            answerChoices[262][6] = boeingName;

            answerChoices[263][0] =     airbusA330300;
            answerChoices[263][1] =     airbusA340300;
            answerChoices[263][2] =    boeing747400;
            answerChoices[263][3] =   boeing777300ER;
            answerChoices[263][4] =   airbusA340300;
            answerChoices[263][5] =   "264";
            answerChoices[263][6] = airbusName;

            answerChoices[264][0] =     boeing777300ER;
            answerChoices[264][1] =     airbusA340300;
            answerChoices[264][2] =    boeing767300;
            answerChoices[264][3] =   boeing757300;
            answerChoices[264][4] =   boeing777300ER;
            answerChoices[264][5] =   "265";
            answerChoices[264][6] = boeingName;

            answerChoices[265][0] =     boeing747400;
            answerChoices[265][1] =     airbusA340300;
            answerChoices[265][2] =    airbusA380;
            answerChoices[265][3] =   boeing777200;
            answerChoices[265][4] =   boeing747400;
            answerChoices[265][5] =   "266";
            answerChoices[265][6] = boeingName;

            answerChoices[266][0] =     airbusA321;
            answerChoices[266][1] =     boeing757200;
            answerChoices[266][2] =    airbusA319;
            answerChoices[266][3] =   boeing737700;
            answerChoices[266][4] =   airbusA319;
            answerChoices[266][5] =   "267";
            answerChoices[266][6] = airbusName;

            answerChoices[267][0] =     boeing757200;
            answerChoices[267][1] =     boeing777200ER;
            answerChoices[267][2] =    airbusA330300;
            answerChoices[267][3] =   boeing767300;
            answerChoices[267][4] =   boeing777200ER;
            answerChoices[267][5] =   "268";
            answerChoices[267][6] = boeingName;

            answerChoices[268][0] =     airbusA330300;
            answerChoices[268][1] =     boeing777300ER;
            answerChoices[268][2] =    boeing767300;
            answerChoices[268][3] =   boeing757300;
            answerChoices[268][4] =   boeing777300ER;
            answerChoices[268][5] =   "269";
            answerChoices[268][6] = boeingName;

            answerChoices[269][0] =     airbusA330300;
            answerChoices[269][1] =     boeing747400;
            answerChoices[269][2] =    airbusA380;
            answerChoices[269][3] =   boeing777200;
            answerChoices[269][4] =   airbusA380;
            answerChoices[269][5] =   "270";
            answerChoices[269][6] = airbusName;

            answerChoices[270][0] =     airbusA330200;
            answerChoices[270][1] =     airbusA340300;
            answerChoices[270][2] =    boeing777200;
            answerChoices[270][3] =   boeing767200;
            answerChoices[270][4] =   airbusA340300;
            answerChoices[270][5] =   "271";
            answerChoices[270][6] = airbusName;

            answerChoices[271][0] =     boeing777300ER;
            answerChoices[271][1] =     boeing767300;
            answerChoices[271][2] =    airbusA330300;
            answerChoices[271][3] =   boeing7878;
            answerChoices[271][4] =   boeing777300ER;
            answerChoices[271][5] =   "272";
            answerChoices[271][6] = boeingName;

            answerChoices[272][0] =     airbusA340300;
            answerChoices[272][1] =     airbusA330300;
            answerChoices[272][2] =    boeing777300ER;
            answerChoices[272][3] =   boeing7879;
            answerChoices[272][4] =   boeing777300ER;
            answerChoices[272][5] =   "273";
            answerChoices[272][6] = boeingName;

            answerChoices[273][0] =    "Boeing 777-300F";
            answerChoices[273][1] =     "Boeing 747-400F";
            answerChoices[273][2] =    "Boeing 777-200F";
            answerChoices[273][3] =   "Boeing 767-200F";
            answerChoices[273][4] =   "Boeing 747-400F";
            answerChoices[273][5] =   "274";
            answerChoices[273][6] = boeingName;

            answerChoices[274][0] =     boeing7879;
            answerChoices[274][1] =     boeing777300ER;
            answerChoices[274][2] =    airbusA330300;
            answerChoices[274][3] =   boeing767300;
            answerChoices[274][4] =   boeing777300ER;
            answerChoices[274][5] =   "275";
            answerChoices[274][6] = boeingName;

            answerChoices[275][0] =    boeing737800;
            answerChoices[275][1] =     airbusA321;
            answerChoices[275][2] =    airbusA319;
            answerChoices[275][3] =   boeing757200;
            answerChoices[275][4] =   boeing737800;
            answerChoices[275][5] =   "276";
            answerChoices[275][6] = boeingName;

            answerChoices[276][0] =     boeing767200;
            answerChoices[276][1] =     boeing737900;
            answerChoices[276][2] =    boeing757200;
            answerChoices[276][3] =   airbusA321;
            answerChoices[276][4] =   boeing757200;
            answerChoices[276][5] =   "277";
            answerChoices[276][6] = boeingName;

            answerChoices[277][0] =     boeing737800;
            answerChoices[277][1] =     airbusA321;
            answerChoices[277][2] =    boeing757300;
            answerChoices[277][3] =   airbusA319;
            answerChoices[277][4] =   airbusA321;
            answerChoices[277][5] =   "278";
            answerChoices[277][6] = airbusName;

            answerChoices[278][0] =    "Boeing 767-300F";
            answerChoices[278][1] =     "Boeing 767-200F";
            answerChoices[278][2] =    "Boeing 777-200F";
            answerChoices[278][3] =   "Boeing 747-400F";
            answerChoices[278][4] =   "Boeing 777-200F";
            answerChoices[278][5] =   "279";
            answerChoices[278][6] = boeingName;

            answerChoices[279][0] =     airbusA321;
            answerChoices[279][1] =     boeing757200;
            answerChoices[279][2] =    boeing737900;
            answerChoices[279][3] =   airbusA319;
            answerChoices[279][4] =   airbusA321;
            answerChoices[279][5] =   "280";
            answerChoices[279][6] = airbusName;

            answerChoices[280][0] =     airbusA320;
            answerChoices[280][1] =     boeing737900;
            answerChoices[280][2] =    boeing757200;
            answerChoices[280][3] =   airbusA321;
            answerChoices[280][4] =   boeing737900;
            answerChoices[280][5] =   "281";
            answerChoices[280][6] = boeingName;

            answerChoices[281][0] =     airbusA321;
            answerChoices[281][1] =     boeing757300;
            answerChoices[281][2] =    boeing737900;
            answerChoices[281][3] =   boeing767200;
            answerChoices[281][4] =   boeing757300;
            answerChoices[281][5] =   "282";
            answerChoices[281][6] = boeingName;

            answerChoices[282][0] =     boeing777200;
            answerChoices[282][1] =     boeing747400;
            answerChoices[282][2] =    airbusA380;
            answerChoices[282][3] =   boeing767200;
            answerChoices[282][4] =   boeing747400;
            answerChoices[282][5] =   "283";
            answerChoices[282][6] = boeingName;

            answerChoices[283][0] =     boeing767200;
            answerChoices[283][1] =     boeing7879;
            answerChoices[283][2] =    boeing777300ER;
            answerChoices[283][3] =   airbusA330300;
            answerChoices[283][4] =   boeing777300ER;
            answerChoices[283][5] =   "284";
            answerChoices[283][6] = boeingName;

            answerChoices[284][0] =     airbusA321;
            answerChoices[284][1] =     boeing757200;
            answerChoices[284][2] =    boeing737800;
            answerChoices[284][3] =   airbusA330;
            answerChoices[284][4] =   airbusA321;
            answerChoices[284][5] =   "285";
            answerChoices[284][6] = airbusName;

            answerChoices[285][0] =     boeing717200;
            answerChoices[285][1] =     boeing757200;
            answerChoices[285][2] =    airbusA320;
            answerChoices[285][3] =   boeing737300;
            answerChoices[285][4] =   boeing737300;
            answerChoices[285][5] =   "286";
            answerChoices[285][6] = boeingName;

            answerChoices[286][0] =     boeing757300;
            answerChoices[286][1] =     boeing737900;
            answerChoices[286][2] =    airbusA321;
            answerChoices[286][3] =   airbusA319;
            answerChoices[286][4] =   airbusA321;
            answerChoices[286][5] =   "287";
            answerChoices[286][6] = airbusName;

            answerChoices[287][0] =     airbusA321;
            answerChoices[287][1] =     boeing737700;
            answerChoices[287][2] =    boeing757200;
            answerChoices[287][3] =   embraerE190;
            answerChoices[287][4] =   boeing737700;
            answerChoices[287][5] =   "288";
            answerChoices[287][6] = boeingName;

            answerChoices[288][0] =     md88Type;
            answerChoices[288][1] =     boeing717200;
            answerChoices[288][2] =    embraerE175;
            answerChoices[288][3] =   crj900ER;
            answerChoices[288][4] =   md88Type;
            answerChoices[288][5] =   "289";

            answerChoices[289][0] =     crj900ER;
            answerChoices[289][1] =     airbusA321;
            answerChoices[289][2] =    boeing737700;
            answerChoices[289][3] =   airbusA319;
            answerChoices[289][4] =   airbusA319;
            answerChoices[289][5] =   "290";
            answerChoices[289][6] = airbusName;

            answerChoices[290][0] =     "Fokker F70";
            answerChoices[290][1] =     embraerE175;
            answerChoices[290][2] =    crj900ER;
            answerChoices[290][3] =   crj700;
            answerChoices[290][4] =   "Fokker F70";
            answerChoices[290][5] =   "291";

            answerChoices[291][0] =     airbusA320;
            answerChoices[291][1] =     boeing757300;
            answerChoices[291][2] =    boeing737700;
            answerChoices[291][3] =   boeing737900;
            answerChoices[291][4] =   boeing737700;
            answerChoices[291][5] =   "292";
            answerChoices[291][6] = boeingName;

            answerChoices[292][0] =     airbusA330;
            answerChoices[292][1] =     boeing737900;
            answerChoices[292][2] =    boeing767200;
            answerChoices[292][3] =   boeing757200;
            answerChoices[292][4] =   boeing757200;
            answerChoices[292][5] =   "293";
            answerChoices[292][6] = boeingName;

            answerChoices[293][0] =     "De Havilland DHC-6";
            answerChoices[293][1] =     "GAF Nomad";
            answerChoices[293][2] =    "An-28";
            answerChoices[293][3] =   "IAI Arava";
            answerChoices[293][4] =   "De Havilland DHC-6";
            answerChoices[293][5] =   "294";

            answerChoices[294][0] =     boeing757300;
            answerChoices[294][1] =     airbusA321;
            answerChoices[294][2] =    airbusA319;
            answerChoices[294][3] =   boeing737800;
            answerChoices[294][4] =   airbusA319;
            answerChoices[294][5] =   "295";
            answerChoices[294][6] = airbusName;

            answerChoices[295][0] =     airbusA340300;
            answerChoices[295][1] =     boeing777300ER;
            answerChoices[295][2] =    airbusA330300;
            answerChoices[295][3] =   boeing767300;
            answerChoices[295][4] =   boeing777300ER;
            answerChoices[295][5] =   "296";
            answerChoices[295][6] = boeingName;

            answerChoices[296][0] =     boeing777200;
            answerChoices[296][1] =     boeing767300;
            answerChoices[296][2] =    airbusA380;
            answerChoices[296][3] =   boeing747400;
            answerChoices[296][4] =   boeing747400;
            answerChoices[296][5] =   "297";
            answerChoices[296][6] = boeingName;

            answerChoices[297][0] =     boeing757200;
            answerChoices[297][1] =     boeing767200;
            answerChoices[297][2] =    boeing737300;
            answerChoices[297][3] =   airbusA321;
            answerChoices[297][4] =   boeing737300;
            answerChoices[297][5] =   "298";
            answerChoices[297][6] = boeingName;

            answerChoices[298][0] =     boeing737800;
            answerChoices[298][1] =     airbusA320;
            answerChoices[298][2] =    boeing757300;
            answerChoices[298][3] =   boeing767200;
            answerChoices[298][4] =   boeing737800;
            answerChoices[298][5] =   "299";
            answerChoices[298][6] = boeingName;

            // Row 299 is the highest entry in widebodies, so category 1 needs at least 300 rows in
            // the table.
            answerChoices[299][0] =     boeing777200;
            answerChoices[299][1] =     boeing767200;
            answerChoices[299][2] =    airbusA340300;
            answerChoices[299][3] =   "Airbus A330-200";
            answerChoices[299][4] =   "Airbus A330-200";
            answerChoices[299][5] =   "300";
            answerChoices[299][6] = airbusName;

            answerChoices[300][0] =     boeing737800;
            answerChoices[300][1] =     airbusA319;
            answerChoices[300][2] =    airbusA321;
            answerChoices[300][3] =   boeing757200;
            answerChoices[300][4] =   airbusA319;
            answerChoices[300][5] =   "301";
            answerChoices[300][6] = airbusName;

            answerChoices[301][0] =     airbusA321;
            answerChoices[301][1] =     boeing737900;
            answerChoices[301][2] =    airbusA319;
            answerChoices[301][3] =   boeing757300;
            answerChoices[301][4] =   airbusA321;
            answerChoices[301][5] =   "302";
            answerChoices[301][6] = airbusName;

            // Row 302 is in narrowbodies and tagged boeing.
            answerChoices[302][0] =     boeing757300;
            answerChoices[302][1] =     boeing717200;
            answerChoices[302][2] =    boeing737700;
            answerChoices[302][3] =   airbusA320;
            answerChoices[302][4] =   boeing737700;
            answerChoices[302][5] =   "303";
            answerChoices[302][6] = boeingName;

            // Row 303 is the last row written and the highest index in both regional and
            // narrowbodies. The table must have at least 304 rows for this line to run.
            answerChoices[303][0] =     embraerE190;
            answerChoices[303][1] =     crj900ER;
            answerChoices[303][2] =    boeing717200;
            answerChoices[303][3] =   crj700;
            answerChoices[303][4] =   embraerE190;
            answerChoices[303][5] =   "304";

        }


        //refreshes arrays each time the classes constructor is called
        int len = 0;
        // collects the indices of planes that carry a manufacturer tag
        list = new ArrayList<>();
        // Scans every master row, with either table size, and collects the rows whose column 6 is
        // non-empty. Calling equals on a null column 6 throws NullPointerException, which the
        // catch turns into a skip. So an untagged row is simply one whose column 6 was never
        // assigned.
        for (int x = 0; x < answerChoices.length; x++) {
            try {
                // Example: row 0 holds boeingName and is added first. Rows 1 to 10 have no tag and
                // are skipped, so row 11 becomes the second entry.
                if (!answerChoices[x][6].equals("")) {
                    len += 1;
                    // listIndex equals list.size() here, so this is a plain append. len and
                    // listIndex go up together, so length ends equal to list.size().
                    list.add(listIndex, x);
                    listIndex += 1;
                }
            } catch (NullPointerException e) {
                // continue is already the last step of the loop. The catch only stops the
                // exception from leaving the constructor.
                continue;
            }
        }

        // Must be set before generateCorrectList, because category 4 uses it as its row count.
        length = len;
        //all arrays are generated here
        generateCorrectList(cat);
    }


    /**
     * Builds finalAnswerChoices for one category, shuffles it, then rebuilds resArray and
     * resources from the whole unshuffled table. It needs list and length, which the constructor
     * fills first. A category outside 0 to 5 leaves finalAnswerChoices null, and Arrays.asList
     * then throws NullPointerException.
     */
    private void generateCorrectList(int category) {

        //Category 0 is all airplanes
        if (category == 0) {
            // Allocates one six-column row per plane, but arraycopy then replaces every row slot
            // with the matching row array from answerChoices. The six-column rows are discarded,
            // and each entry is a seven-column row shared with the master table. With the 69-row
            // table the copy runs past the source and throws IndexOutOfBoundsException.
            finalAnswerChoices = new CharSequence[Integer.valueOf(ctx.getString(R.string.total_number_of_planes))][6];
            // Only the outer array is copied. Shuffling finalAnswerChoices leaves answerChoices in
            // order, but a cell changed through either array changes in both.
            System.arraycopy(answerChoices, 0, finalAnswerChoices, 0, finalAnswerChoices.length);

            //Category 1 is widebodies only
        } else if (category == 1) {
            // New six-column rows, so column 6 is dropped and the rows do not share storage with
            // answerChoices. Example: widebodies[0] is 11, so before the shuffle
            // finalAnswerChoices[0] holds the first six cells of row 11. On the 69-row table,
            // index 77 is the first entry out of range and throws ArrayIndexOutOfBoundsException.
            finalAnswerChoices = new CharSequence[widebodies.length][6];
            for (int x = 0; x < widebodies.length; x++) {
                for (int y = 0; y < 6; y++) {
                    finalAnswerChoices[x][y] = answerChoices[widebodies[x]][y];
                }
            }

            //Category 2 is regionals only
        } else if (category == 2) {
            // 27 regional entries give 27 six-column rows. Index 303 means this branch needs the
            // full-size table.
            finalAnswerChoices = new CharSequence[regional.length][6];
            for (int x = 0; x < regional.length; x++) {
                for (int y = 0; y < 6; y++) {
                    finalAnswerChoices[x][y] = answerChoices[regional[x]][y];
                }
            }

            //Category 3 is narrowbodies only
        } else if (category == 3) {
            // Each repeated index in narrowbodies gives a separate row with the same contents. The
            // six repeats make the set six rows longer than the number of distinct planes it
            // covers.
            finalAnswerChoices = new CharSequence[narrowbodies.length][6];
            for (int x = 0; x < narrowbodies.length; x++) {
                for (int y = 0; y < 6; y++) {
                    finalAnswerChoices[x][y] = answerChoices[narrowbodies[x]][y];
                }
            }

            //Category 4 is Airbus vs Boeing
        } else if (category == 4) {
            // Seven columns here, so the maker tag stays with each row. Row x is copied from
            // master row list.get(x); for example, result row 1 comes from row 11, because rows 1
            // to 10 have no tag. This branch works with either table size.
            finalAnswerChoices = new CharSequence[length][7];
            for (int x = 0; x < length; x++) {
                for (int y = 0; y < 7; y++) {
                    finalAnswerChoices[x][y] = answerChoices[list.get(x)][y];
                }
            }

        } else if (category == 5) { //only the first 69 planes
            // Copies the first 69 row references, which works with either table size. With the
            // full table, rows 69 onward are left out.
            finalAnswerChoices = new CharSequence[69][6];
            System.arraycopy(answerChoices, 0, finalAnswerChoices, 0, finalAnswerChoices.length);
        }

        //Randomize all large answer choices array
        Random rnd = new Random();
        // The seed is drawn from the same generator and then fed back to it. It is not kept, so
        // the shuffled order cannot be reproduced from this object later.
        int seed = rnd.nextInt();
        rnd.setSeed(seed);
        // Arrays.asList gives a fixed-size list backed by the array, so shuffling the list
        // reorders finalAnswerChoices in place. answerChoices keeps its order.
        Collections.shuffle(Arrays.asList(finalAnswerChoices), rnd);

        //maps each plane's resource number to its 1-based position
        int t;
        // Runs over every master row, not just the chosen category, so every row needs a numeric
        // column 5. A null cell throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        resArray = new int[answerChoices.length];
        resources = new HashMap<>();
        for (int z = 0; z < answerChoices.length; z++) {
            // Example: row 11 holds "12", so resArray[11] becomes 12 and resources maps 12 to 11 +
            // 1 = 12. For any row numbered z+1 like this, its number maps to itself.
            t = Integer.parseInt(answerChoices[z][5].toString());
            resArray[z] = t;
            // If two rows held the same number, the later put would overwrite the earlier one, and
            // the map would keep the higher row's position.
            resources.put(t, z + 1);
        }
    }


    /**
     * Reads the shuffled category set. x is the position within the quiz and y a column. y may be
     * 6 only in categories 0, 4 and 5; in categories 1 to 3 the rows have six columns, so y = 6
     * throws ArrayIndexOutOfBoundsException. In categories 0 and 5, column 6 can be null.
     */
    public CharSequence getQuestionAnswers(int x, int y) {
        return finalAnswerChoices[x][y];
    }


    /**
     * Indexes the master table, not the shuffled set, so x1 is a table row and the result is that
     * row's column-4 answer. With the 69-row table, any x1 of 69 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public String returnPlaneNames(int x1){
        return answerChoices[x1][4].toString();

    }

    /**
     * Returns the row position (index plus one) recorded for a column-5 number. The map result is
     * unboxed to int, so a number with no entry, such as 70 when the table has 69 rows, throws
     * NullPointerException. Each call also writes a debug log line.
     */
    public int getResArrayPiece(int piece){
        Log.d("QuestionBuilder", "GETRESARRAY CALLED");
        int localType = resources.get(piece);
        return localType;
    }

    /**
     * Parses column 5 of master row x again instead of reading resArray[x]. Both give the same
     * number, but this one works straight from the table and can throw NumberFormatException on
     * text that is not a number.
     */
    public int getIntRes(int x){
        return Integer.parseInt(answerChoices[x][5].toString());
    }

    /**
     * Returns a raw cell of the unshuffled table, with no copy. Column 6 comes back null for
     * untagged rows, and x is a master row index, not a quiz position.
     */
    public CharSequence getAnswerChoice(int x, int y){
        return answerChoices[x][y];
    }


}
