/*
 * Parses a record API response with Gson's streaming JsonReader, working from the outside in:
 * readApiResult finds the "result" object, readResult reads its status fields and passes "data" to
 * readResultList for an array or readResult2 for a single object, and readError reads an error
 * object. Unknown keys are skipped at every level, and fields that are missing keep marker values
 * of -1 or null. Each method needs the reader positioned at the start of the value it reads and
 * leaves it just past that value.
 */
package com.lorleren.Afrinolly.utils;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.RecordApiResult;
import com.lorleren.Afrinolly.models.ResultRecord;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordApiReader {

    /**
     * Consumes the whole top-level object; if there is no "result" key, the returned
     * RecordApiResult has a null result.
     */
    public RecordApiResult readApiResult(JsonReader reader) throws IOException {
        RecordApiResult apiResult = null;

// When the JsonReader.setLenient(true) method is used, response bodies can
// contain multiple JSON documents and the reader can tolerate
// malformed JSON.

        reader.setLenient(true);

        ResultRecord tempResult = null;

        // The top level must be an object, or beginObject throws.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("result")) {
                tempResult = readResult(reader);
            } else {
                // Skipping unknown values keeps the reader in step so the loop reaches endObject.
                reader.skipValue();
            }
        }
        reader.endObject();

        apiResult = new RecordApiResult();
        apiResult.result = tempResult;
        return apiResult;
    }

    public ResultRecord readResult(JsonReader reader) throws IOException {
        // -1 marks success and num as absent; both are read with nextInt, so when present they
        // must be numbers, and a JSON null there throws.
        int success = -1;
        List<ContentRecord> contentRecords = null;
        ContentRecord contentRecord = null;
        int num = -1;

        ApiError error = null;

        reader.beginObject();


        while (reader.hasNext()) {


            String name = reader.nextName();
            if (name.equals("success")) {
                success = reader.nextInt();
            } else if (name.equals("num")) {
                num = reader.nextInt();
            } else if (name.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY) {
                contentRecords = readResultList(reader);
            }else if (name.equals("data") && reader.peek() == JsonToken.BEGIN_OBJECT) {
                contentRecord = readResult2(reader);
            } else if (name.equals("error") && reader.peek() != JsonToken.NULL) {
                error = readError(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        ResultRecord record =new  ResultRecord();
        record.success = success;
        // num is copied only when some data was parsed, so a response with num but no data leaves
        // record.num at its default.
        if(contentRecords != null){
            record.data = contentRecords;
            if (num != -1) {
                record.num = num;
            }
        }
        if(contentRecord != null){
            record.dataObject = contentRecord;
            if (num != -1) {
                record.num = num;
            }
        }
        if(error != null){
            record.error = error;
        }
        return record;
    }

    /**
     * Reads each array element as one ContentRecord; an empty array gives an empty list, not null.
     */
    public List<ContentRecord> readResultList(JsonReader reader) throws IOException {
        List<ContentRecord> cRecords = new ArrayList<ContentRecord>();

        reader.beginArray();
        while (reader.hasNext()) {
            cRecords.add(readResult2(reader));
        }
        reader.endArray();
        return cRecords;
    }

    /**
     * Reads one record field by field; a JSON null on any known key fails the peek check and falls
     * to skipValue, so that field keeps its -1 or null starting value.
     */
    public ContentRecord readResult2(JsonReader reader) throws IOException {
        int id = -1;
        String type = null;
        String playType = null;
        String payDate = null;
        String payType = null;
        String expirDate = null;
        String payCode = null;
        String sid = null;
        String url = null;
        int normalContentId = -1;
        String contentPix = null;
        String contentTitle = null;

        reader.beginObject();

        while (reader.hasNext()) {

            String name = reader.nextName();
            if (name.equals("contentId") && reader.peek() != JsonToken.NULL) {
                id = reader.nextInt();
            } else if (name.equals("contentType") && reader.peek() != JsonToken.NULL) {
                type = reader.nextString();
            } else if (name.equals("playType") && reader.peek() != JsonToken.NULL) {
                playType = reader.nextString();
            } else if (name.equals("payDate") && reader.peek() != JsonToken.NULL) {
                payDate = reader.nextString();
            } else if (name.equals("payType") && reader.peek() != JsonToken.NULL) {
                payType = reader.nextString();
            } else if (name.equals("expireDate") && reader.peek() != JsonToken.NULL) {
                expirDate = reader.nextString();
            } else if (name.equals("payCode") && reader.peek() != JsonToken.NULL) {
                payCode = reader.nextString();
            } else if (name.equals("sid") && reader.peek() != JsonToken.NULL) {
                sid = reader.nextString();
            } else if (name.equals("url") && reader.peek() != JsonToken.NULL) {
                url= reader.nextString();
            } else if (name.equals("normalContentId") && reader.peek() != JsonToken.NULL) {
                normalContentId = reader.nextInt();
            } else if (name.equals("contentPix") && reader.peek() != JsonToken.NULL) {
                contentPix = reader.nextString();
            } else if (name.equals("contentTitle") && reader.peek() != JsonToken.NULL) {
                contentTitle = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        ContentRecord result =new  ContentRecord();
        result.id = id;
        result.type = type;
        // Optional fields are assigned only when read, so ContentRecord keeps its own defaults for
        // absent ones, while id and type are copied unconditionally and become -1 and null when
        // missing.
        if(playType != null){
            result.playType = playType;
        }
        if(payDate != null){
            result.payDate = payDate;
        }
        if(payType != null){
            result.payType = payType;
        }
        if(expirDate != null){
            result.expireDate = expirDate;
        }

        if(payCode != null){
            result.payCode = payCode;
        }
        if(sid != null){
            result.sid = sid;
        }

        if(url != null){
            result.url = url;
        }

        // -1 is the absent marker, so a normalContentId actually sent as -1 is treated the same as
        // a missing one.
        if(normalContentId != -1){
            result.normalContentId = normalContentId;
        }
        if(contentPix != null){
            result.contentPix = contentPix;
        }
        if(contentTitle != null){
            result.contentTitle = contentTitle;
        }
        return result;
    }


    /**
     * Reads the error type and message; neither is null-checked, so a JSON null in either throws,
     * while absent keys leave -1 and null.
     */
    public ApiError readError(JsonReader reader) throws IOException {

        int type = -1;
        String message = null;

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                type = reader.nextInt();
            } else if (name.equals("message")) {
                message = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        ApiError error =new  ApiError();
        error.type = type;
        error.message = message;
        return error;
    }
}
