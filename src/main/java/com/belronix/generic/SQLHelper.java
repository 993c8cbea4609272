package com.belronix.generic;

public class SQLHelper {
	/**
	 * Builds count terms "column = ?" joined by separator, in parentheses. For (2, "title", " OR ")
	 * it gives "(title = ? OR title = ?)", so a clause appended after it applies to every term.
	 */
	public static String buildSelection(int count, String column, String separator){
		StringBuilder builder = new StringBuilder("(");
		for(int i = 0; i < count; i++){
			if(i > 0){ builder.append(separator); }
			builder.append(column).append(" = ?");
		}
		return builder.append(")").toString();
	}
}
