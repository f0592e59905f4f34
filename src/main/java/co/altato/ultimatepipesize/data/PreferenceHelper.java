/*
 * Provides static helpers over the app's default SharedPreferences. They read string values by
 * resource-id key, keep three boolean flags under fixed keys, and map stored list indexes such as
 * "0", "1" and "2" to PipeTables unit enums. Every method stops early when context is null:
 * setters write nothing and getters return a fixed fallback. The four unit getters build on
 * getStringPreference.
 */
package co.altato.ultimatepipesize.data;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import co.altato.ultimatepipesize.R;

public class PreferenceHelper {
	/**
	 * The resource id is resolved to the key string first. "0" is returned both for a null context
	 * and for a key that was never stored, so an unset list preference reads as its first option.
	 */
	public static String getStringPreference(Context context, int id){
		if(context != null){
			String key = context.getResources().getString(id);
			return PreferenceManager.getDefaultSharedPreferences(context).getString(key,"0");
		}
		return "0";
	}

	/**
	 * Unlike the getter, this takes the literal key rather than a resource id. commit writes
	 * synchronously, and its success result is ignored.
	 */
	public static void setStringPreference(Context context, String key, String value){
		if(context != null){
			Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
	public static void setPrivacyAgreed(Context context, boolean value){
		if(context != null){
			Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putBoolean("AGREE_PRIVACY", value);
			editor.commit();
		}
	}
	/**
	 * With a null context this returns true, while a stored-but-missing flag reads as false;
	 * isFaqLoaded and isPrivacyLoaded follow the same rule.
	 */
	public static boolean isPrivacyAgreed(Context context){
		if(context != null){
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AGREE_PRIVACY", false);
		}
		return true;
	}
	public static void setFaqLoaded(Context context, boolean value){
		if(context != null){
			Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putBoolean("LOAD_FAQ", value);
			editor.commit();
		}
	}
	public static boolean isFaqLoaded(Context context){
		if(context != null){
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LOAD_FAQ", false);
		}
		return true;
	}
	public static void setPrivacyLoaded(Context context, boolean value){
		if(context != null){
			Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putBoolean("LOAD_PRIVACY", value);
			editor.commit();
		}
	}
	public static boolean isPrivacyLoaded(Context context){
		if(context != null){
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LOAD_PRIVACY", false);
		}
		return true;
	}

	/**
	 * For example, a stored "2" gives LiterPerSecond. Any value outside "0" to "3", such as "7",
	 * falls through to GallonPerMinute, the same result as "0" or an unset preference.
	 */
	public static PipeTables.FlowUnit getFlowRateUnit(Context context){
		String flowRate = getStringPreference(context, R.string.pref_key_flow_rate);
		if(flowRate.equals("0")){
			return PipeTables.FlowUnit.GallonPerMinute;
		}else if(flowRate.equals("1")){
			return PipeTables.FlowUnit.CubicMeterPerHour;
		}else if(flowRate.equals("2")){
			return PipeTables.FlowUnit.LiterPerSecond;
		}else if(flowRate.equals("3")){
			return PipeTables.FlowUnit.LiterPerMinutes;
		}
		return PipeTables.FlowUnit.GallonPerMinute;
	}
	/**
	 * Indexes "0" to "4" map in order. Any other string gives FootPer100Foot, which is also what
	 * "0" gives.
	 */
	public static PipeTables.PressureGradientUnit getHeadLossUnit(Context context){
		String headLoss = getStringPreference(context, R.string.pref_key_head_loss);
		if(headLoss.equals("0")){
			return PipeTables.PressureGradientUnit.FootPer100Foot;
		}else if(headLoss.equals("1")){
			return PipeTables.PressureGradientUnit.MeterPer100Meter;
		}else if(headLoss.equals("2")){
			return PipeTables.PressureGradientUnit.PsiPer100Foot;
		}else if(headLoss.equals("3")){
			return PipeTables.PressureGradientUnit.PascalPerMeter;
		}else if(headLoss.equals("4")){
			return PipeTables.PressureGradientUnit.MeterPerMeter;
		}
		return PipeTables.PressureGradientUnit.FootPer100Foot;
	}
	/**
	 * Only "0" and "1" are recognised, and everything else yields Fahrenheit.
	 */
	public static PipeTables.TemperatureUnit getTemperatureUnit(Context context){
		String temperatureUnit = getStringPreference(context, R.string.pref_key_temperature);
		if(temperatureUnit.equals("0")){
			return PipeTables.TemperatureUnit.Fahrenheit;
		}else if(temperatureUnit.equals("1")){
			return PipeTables.TemperatureUnit.Centigrade;
		}
		return PipeTables.TemperatureUnit.Fahrenheit;
	}
	/**
	 * Only "0" and "1" are recognised, and any other stored value yields FeetPerSecond.
	 */
	public static PipeTables.VelocityUnit getVelocityUnit(Context context){
		String velocity = getStringPreference(context, R.string.pref_key_velocity);
		if(velocity.equals("0")){
			return PipeTables.VelocityUnit.FeetPerSecond;
		}else if(velocity.equals("1")){
			return PipeTables.VelocityUnit.MetersPerSecond;
		}
		return PipeTables.VelocityUnit.FeetPerSecond;
	}
}
