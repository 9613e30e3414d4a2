/*
 * dataType values for doChannelSubmitGameData; the tests expect a role report for each.
 */
package com.gartavia.utils;

public class JuHeConstants {
	public static final String JUHE_DATA_CREATE_ROLE = "create_role";
	public static final String JUHE_DATA_ROLE_LEVELUP = "role_levelup";
	public static final String JUHE_DATA_ROLE_LOGIN = "role_login";
}
