package nl.veldadex.kid_607;

import java.util.ArrayList;

import android.database.Cursor;

/**
 * The rows of one query, read into memory. A row or column that isn't there reads as "" (0 as a
 * number), so callers can read row 0 of an empty result.
 */
public class DBResult {

	private final boolean _executeResult;
	private final String[] _columns;
	private final ArrayList<String[]> _rows = new ArrayList<String[]>();

	/**
	 * An empty result; executeResult false means the statement failed.
	 */
	public DBResult(boolean executeResult){
		_executeResult = executeResult;
		_columns = new String[0];
	}

	public DBResult(Cursor cursor){
		_executeResult = true;
		// Column names are kept for lookup by name, which ignores case.
		_columns = cursor.getColumnNames();
		while (cursor.moveToNext()){
			String[] row = new String[_columns.length];
			for (int i = 0; i < _columns.length; i++){
				// SQL NULL becomes "", the same as a missing value.
				row[i] = cursor.isNull(i) ? "" : cursor.getString(i);
			}
			_rows.add(row);
		}
		// The cursor is closed here; the rows stay readable afterwards.
		cursor.close();
	}

	public boolean getExecuteResult(){
		return _executeResult;
	}

	public int getCount(){
		return _rows.size();
	}

	public String getResult(int row, int column){
		if (row < 0 || row >= _rows.size() || column < 0 || column >= _columns.length){
			return "";
		}
		return _rows.get(row)[column];
	}

	public String getResult(int row, String column){
		return getResult(row, _columnIndex(column));
	}

	public int getResultInt(int row, int column){
		// Truncates toward zero: "12.9" gives 12, "-1.5" gives -1, and text that isn't a number
		// gives 0.
		return (int) getResultDouble(row, column);
	}

	public int getResultInt(int row, String column){
		return getResultInt(row, _columnIndex(column));
	}

	public double getResultDouble(int row, int column){
		try {
			// Trimmed, so " 15 " reads 15.
			return Double.parseDouble(getResult(row, column).trim());
		} catch (NumberFormatException e){
			return 0;
		}
	}

	public double getResultDouble(int row, String column){
		return getResultDouble(row, _columnIndex(column));
	}

	/**
	 * "1" (or any other non-zero number) and "true" are true.
	 */
	public boolean getResultBool(int row, String column){
		String value = getResult(row, column);
		// "TRUE" and "2" are true; "false", "0", "" and "yes" are false.
		return value.equalsIgnoreCase("true") || getResultDouble(row, _columnIndex(column)) != 0;
	}

	private int _columnIndex(String column){
		for (int i = 0; i < _columns.length; i++){
			if (_columns[i].equalsIgnoreCase(column)){
				return i;
			}
		}
		// -1 makes getResult return "" for an unknown column.
		return -1;
	}
}
