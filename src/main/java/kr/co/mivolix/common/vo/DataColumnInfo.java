/*
 * Holds a text value, the int mergeInt, an Apache POI CellStyle and a width, all set by the
 * constructor and exposed through Lombok getters and setters.
 */
package kr.co.mivolix.common.vo;

import org.apache.poi.ss.usermodel.CellStyle;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class DataColumnInfo 
{
	private String value;
	private int mergeInt;
	private CellStyle cellStyle;
	private double width;
	
	public DataColumnInfo(String value, int mergeInt, CellStyle cellStyle, double width) 
	{
		this.value = value;
		this.mergeInt = mergeInt;
		this.cellStyle = cellStyle;
		this.width = width;
	}
}
