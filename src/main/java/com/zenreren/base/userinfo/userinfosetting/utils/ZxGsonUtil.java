/*
 * Converts objects to JSON strings and back with Gson, creating a new Gson on every call. The
 * methods are instance methods, so callers need an instance.
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson封装工具类
 */
public class ZxGsonUtil
{
	

	/**
	 * 对象转Json字符串
	 * 
	 * @param object
	 *            实体对象
	 * @return json字符串
	 */
	public String objectToJson(Object object)
	{
		Gson gson = new Gson();
		return gson.toJson(object);
	}
	
	/**
	 * json字符串转对象
	 * 
	 * @param json
	 *            json字符串
	 * @param type
	 *            对象类型
	 * @return
	 */
	public <T> T jsonToObject(String json, Class<T> type)
	{
		Gson gson = new Gson();
		return gson.fromJson(json, type);
	}
	
	/**
	 * json字符串转List
	 * 
	 * @param json
	 * @param type
	 * @return
	 */
	public <T> ArrayList<T> jsonToList(String json, Class<T> type)
	{
		Gson gson = new Gson();
		// Parsing first into a list of JsonObject and then converting each element with the given
		// Class works around the erased type parameter, which a TypeToken of ArrayList of T could
		// not carry.
		ArrayList<JsonObject> jsonObjects = gson
						.fromJson(
								json,
								new TypeToken<ArrayList<JsonObject>>()
								{

								}.getType());

		ArrayList<T> arrayList = new ArrayList<T>();
		for (JsonObject jsonObject : jsonObjects)
		{
			// Each element is mapped on its own, so the list keeps the JSON array's order.
			arrayList.add(gson.fromJson(jsonObject, type));
		}
		return arrayList;
	}

}
