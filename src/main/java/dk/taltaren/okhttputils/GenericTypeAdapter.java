/*
 * Gson deserializer that unwraps a "data" envelope. An object under data is parsed into the target
 * class, and a JSON null under data falls back to parsing the whole object. A missing data key, or
 * data of any other kind, yields null.
 */
package dk.taltaren.okhttputils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GenericTypeAdapter<T> implements JsonDeserializer<T>
{
	/**
	 * A separate Gson instance lets the inner parse skip this deserializer and apply its own date
	 * pattern.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
	
	@Override
	public T deserialize(JsonElement json, Type type,
	                     JsonDeserializationContext context) throws JsonParseException
	{
		Class<T> clazz = (Class<T>) type;
		JsonObject jsonObject = json.getAsJsonObject();
		if(!jsonObject.has("data"))
			return null;
		else if(jsonObject.get("data").isJsonObject())
		{
			JsonElement data = jsonObject.getAsJsonObject("data");
			return gson.fromJson(data.toString(), clazz);
		}
		else if(jsonObject.get("data").isJsonNull())
		{
			return gson.fromJson(jsonObject.toString(), clazz);
		}
		else
			return null;
	}
	
}
