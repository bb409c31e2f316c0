package com.solvonex.simplequiz.licensing;

/**
 * The signed data of a licence answer: "responseCode|nonce|packageName|versionCode|userId|timestamp",
 * then optionally ":" and the extras as a URL query (e.g. the expansion file's FILE_URL1, FILE_NAME1, FILE_SIZE1).
 */
public class ResponseData {
   public int responseCode;
   public long nonce;
   public String packageName;
   public String extra;

   public static ResponseData parse(String responseData) {
      int index = responseData.indexOf(':');
      String mainData = index == -1 ? responseData : responseData.substring(0, index);
      String[] fields = mainData.split("\\|");
      if (fields.length < 6) {
         throw new IllegalArgumentException("Wrong number of fields.");
      }
      ResponseData data = new ResponseData();
      data.extra = index == -1 ? "" : responseData.substring(index + 1);
      data.responseCode = Integer.parseInt(fields[0]);
      data.nonce = Long.parseLong(fields[1]);
      data.packageName = fields[2];
      return data;
   }
}
