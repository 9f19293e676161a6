/*
 * Parses a JSON API response with a streaming JsonReader into UserApiResult, ResultUser, User and
 * ApiError objects. readApiResult walks the top-level object and hands the "result" value to
 * readResult, which hands an object-valued "data" to readUser and a non-null "error" to readError.
 * Each reading method must be called with the reader positioned at the start of an object, and it
 * consumes up to and including that object's closing brace, so the caller's loop continues with
 * the next key. Unknown keys are skipped, and keys absent from the input leave local defaults of
 * -1 or null.
 */
package com.lorleren.Afrinolly.utils;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ResultUser;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.models.UserApiResult;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class UserApiReader {

    public UserApiResult readApiResult(JsonReader reader) throws IOException {
        ResultUser result = null;
        // Lenient mode makes the reader accept some non-standard JSON; it is set on the caller's
        // reader and stays on after this returns.
        reader.setLenient(true);

        // start reading/parsing
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("result")) {
                result = readResult(reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        UserApiResult results = new UserApiResult();
        // If the top-level object has no "result" key, result stays null.
        results.result = result;

        return results;
    }

    public ResultUser readResult(JsonReader reader) throws IOException{
        int success = -1, num = -1;
        User data = null;
        String dataString = null;
        ApiError error = null;

        reader.beginObject();

        while (reader.hasNext() ){
            String name = reader.nextName();

            if (name.equals("success")){
                success = reader.nextInt();
            }
            else if ( name.equals("num") ){
                num = reader.nextInt();
            }
            else if (name.equals("data") && reader.peek() == JsonToken.BEGIN_OBJECT){
                data = readUser(reader);
            }
            else if (name.equals("data") && reader.peek() == JsonToken.BOOLEAN){
                reader.skipValue();
            }
            else if (name.equals("data") && reader.peek() != JsonToken.NULL){
                dataString = reader.nextString();
            }
            else if (name.equals("error") && reader.peek() != JsonToken.NULL){
                error = readError(reader);
            }
            else {
                reader.skipValue();
            }
        }

        reader.endObject();

        ResultUser result = new ResultUser();
        result.success = success;
        // data takes precedence over error, so if both were present the error is dropped. num is
        // copied only alongside a User and only when it was read, so
        // {"success":1,"num":3,"data":"ok"} yields success 1 and dataString "ok" with num left
        // unset.
        if ( data != null ){
            result.data = data;
            if ( num != -1 ) {
                result.num = num;
            }
        }
        else if ( error != null ){
            result.error = error;
        }

        if ( dataString != null ){
            result.dataString = dataString;
        }

        return result;
    }

    public User readUser(JsonReader reader) throws IOException{
        int allowed = -1;
        String id = null, email = null, phone = null, firstname = null,
                lastname = null, country = null, status = null,
                phoneStatus = null, sex = null;

        reader.beginObject();

        while (reader.hasNext()){
            String name = reader.nextName();
            // Each string field is taken only when its value is not null; a JSON null falls
            // through to skipValue, so the local keeps null.
            if ( name.equals("id") && reader.peek() != JsonToken.NULL ){
                id = reader.nextString();
            }
            else if ( name.equals("email") && reader.peek() != JsonToken.NULL ){
                email = reader.nextString();
            }
            else if ( name.equals("phone") && reader.peek() != JsonToken.NULL ){
                phone = reader.nextString();
            }
            else if ( name.equals("firstname") && reader.peek() != JsonToken.NULL ){
                firstname = reader.nextString();
            }
            else if ( name.equals("lastname") && reader.peek() != JsonToken.NULL ){
                lastname = reader.nextString();
            }
            else if ( name.equals("country") && reader.peek() != JsonToken.NULL ){
                country = reader.nextString();
            }
            else if ( name.equals("status") && reader.peek() != JsonToken.NULL ){
                status = reader.nextString();
            }
            else if ( name.equals("phone_status") && reader.peek() != JsonToken.NULL ){
                phoneStatus = reader.nextString();
            }
            else if ( name.equals("sex") && reader.peek() != JsonToken.NULL ){
                sex = reader.nextString();
            }
            else if ( name.equals("allowed") && reader.peek() != JsonToken.NULL ){
                allowed = reader.nextInt();
            }
            else {
                reader.skipValue();
            }
        }

        reader.endObject();

        User user = new User();
        // id is set even when null, while the other fields are written only when present, leaving
        // whatever a new User holds otherwise.
        user.id = id;
        if ( email != null ){
            user.email = email;
        }
        if ( phone != null ){
            user.phone = phone;
        }
        if ( firstname != null ){
            user.firstname = firstname;
        }
        if ( lastname != null ){
            user.lastname = lastname;
        }
        if ( country != null ){
            user.country = country;
        }
        if ( status != null ){
            user.status = status;
        }
        if (phoneStatus != null){
            user.phoneStatus = phoneStatus;
        }
        if ( sex != null ){
            user.sex = sex;
        }
        // -1 is the absent marker for allowed, so a real value of -1 cannot be told apart from a
        // missing one.
        if ( allowed != -1 ){
            user.allowed = allowed;
        }

        return user;
    }

    public ApiError readError(JsonReader reader) throws IOException{
        String message = null;
        int type = -1;

        reader.beginObject();

        while ( reader.hasNext() ){
            String name = reader.nextName();
            if ( name.equals("type") ){
                type = reader.nextInt();
            }
            else if ( name.equals("message") ){
                message = reader.nextString();
            }
            else {
                reader.skipValue();
            }
        }

        reader.endObject();

        // An error object without "type" or "message" gives type -1 or a null message.
        ApiError error = new ApiError();
        error.type = type;
        error.message = message;

        return error;
    }
}
