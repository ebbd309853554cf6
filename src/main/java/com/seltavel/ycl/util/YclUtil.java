package com.seltavel.ycl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

public class YclUtil{
	public static String LINE_SEPERATOR = System.getProperty("line.separator"); //$NON-NLS-1$
	public static String FILE_SEPERATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	/** The Constant DEFAULT_DATE_FORMAT. */
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$
    /**
     * 날짜 목록 가져오기
     * yyyy-MM-dd 형식
     * @param from 시작일
     * @param to 종료일
     * @return 날짜 목록
     */
    public static LinkedList<String> getDateList(String from, String to) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		ParsePosition fromPos = new ParsePosition(0);
		ParsePosition toPos = new ParsePosition(0);
		Date fromDate = df.parse(from, fromPos);
		Date toDate = df.parse(to, toPos);
		
		Calendar calFromDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();
		
		calFromDate.setTime(fromDate);
		calToDate.setTime(toDate);
		
		LinkedList<String> dateList = new LinkedList<String>();
		// If from is later than to, the list holds only from as passed in, without reformatting.
		if(calFromDate.compareTo(calToDate) > 0) {
			dateList.add(from);
		}else {
			// Both ends are included, and from equal to to still gives one entry.
			do {
				dateList.add(df.format(calFromDate.getTime()));
				calFromDate.add(Calendar.DATE, 1);
			}while(calFromDate.compareTo(calToDate) <= 0);
		}
		
		return dateList;
	}
    /**
     * 오늘 날짜
     * @param dateFormat 날짜 형식
     * @return String
     */
    public static String getToDay(String dateFormat){
    	SimpleDateFormat sdf;
		sdf = new SimpleDateFormat(dateFormat); 
		return sdf.format(new Date()); 
    }
    /**
     * 오늘날짜를 기준으로 날짜 증가
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addDate(String dateFormat, int add){
    	return addDate(new Date(), dateFormat, add);
    }
    /**
     * 주어진 날짜를 기준으로 날짜 증가
     * @param today 기준 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addDate(String today, String dateFormat, int add) throws ParseException{
    	return addDate(toDate(today, dateFormat), dateFormat, add);
    }
    /**
     * 주어진 날짜를 기준으로 날짜 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addDate(Date from, String dateFormat, int add){
    	return addDate(from, dateFormat, Calendar.DATE, add);
    }
    /**
     * 주어진 날짜를 기준으로 지정한 필드 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param field Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MONTH
     * @param add 날짜 증가값
     * @return String
     */
    public static String addDate(Date from, String dateFormat, int field, int add){
    	SimpleDateFormat sdf;
		sdf = new SimpleDateFormat(dateFormat); 
		Calendar c = Calendar.getInstance(); 
		c.setTime(from); 
		// Calendar.add carries into larger fields, and a negative add moves backwards.
		c.add(field, add); 
    	return sdf.format(c.getTime()); 
    }
    /**
     * 주어진 날짜를 기준으로 시간 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addHour(String from, String dateFormat, int add) throws ParseException{
    	return addDate(toDate(from, dateFormat), dateFormat, Calendar.HOUR_OF_DAY, add);
    }
    /**
     * 주어진 날짜를 기준으로 분 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addMinute(String from, String dateFormat, int add) throws ParseException{
    	return addDate(toDate(from, dateFormat), dateFormat, Calendar.MINUTE, add);
    }
    /**
     * 주어진 날짜를 기준으로 초 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addSecond(String from, String dateFormat, int add) throws ParseException{
    	return addDate(toDate(from, dateFormat), dateFormat, Calendar.SECOND, add);
    }
    /**
     * 주어진 날짜를 기준으로 월 증가
     * @param from 날짜
     * @param dateFormat 날짜 형식
     * @param add 날짜 증가값
     * @return String
     */
    public static String addMonth(String from, String dateFormat, int add) throws ParseException{
    	return addDate(toDate(from, dateFormat), dateFormat, Calendar.MONTH, add);
    }
    /**
     * 날짜형식을 변환
     * @param date
     * @param dateFormat
     * @return Date
     */
    public static Date toDate(String date, String dateFormat) throws ParseException{
    	// Null, empty or blank input returns null instead of throwing.
    	if(YclUtil.isNvl(date) || YclUtil.isNvl(dateFormat))
    		return null;
    	SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat(dateFormat); 
		return sdf.parse(date); 
    }
    /**
     * 16진수 문자열을 변환한다.
     * @param bytes 바이트배열
     * @return 16진수
     */
    public static String toHexString(byte[] bytes){
		char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		char[] buf = new char[bytes.length * 2];
		for(int i = 0; i < bytes.length; i++){
			// Masking with 255 turns the signed byte into 0..255, so both table indexes stay in
			// range. For example, byte -1 gives 255, written "ff". Each byte always takes two
			// lowercase characters.
			int value = bytes[i] & 255;
			buf[i * 2] = hexDigits[value / 16];
			buf[i * 2 + 1] = hexDigits[value % 16];
		}
		return new String(buf);
    }
    /**
     * 정수로 변환
     * @param intStr
     * @param defaultValue 변환 실패시 기본값
     * @return 변환된 정수
     */
    public static int parseInt(String intStr, int defaultValue){
    	// Null or empty returns the default. Surrounding spaces or values outside int range also
    	// fail parsing and return the default.
    	if(intStr == null || "".equals(intStr)) return defaultValue; //$NON-NLS-1$
    	try{
    		return Integer.parseInt(intStr);
    	}catch(NumberFormatException nfe){}
    	return defaultValue;
    }
    /**
     * 현재 시간정보를 특정 포맷을 변경하여 구함.
     * @param dateFormat 날짜형식
     * @return String
     */
    public static String getNowTime(String dateFormat){
    	SimpleDateFormat sdf;
		sdf = new SimpleDateFormat(dateFormat); 
		return sdf.format(new Date()); 
    }
    /**
     * Date객체를 주어진 날짜 포멧으로 반환한다.
     * @param date 날짜
     * @param dateFormat 날짜 형식
     * @return
     */
    public static String formatDate(Date date, String dateFormat){
    	if(date == null) return null;
    	// Locale.KOREA decides the month and weekday names when the pattern uses text fields.
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.KOREA);
        return sdf.format(date);
    }
    /**
     * 특수문자가 제거된  형태를 리턴
     * @param str
     * @return
     */
    public static String maskFormat(String str){
    	if(str != null)
    		return str.replaceAll("[-,/:.]", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	return null;
    }
    /**
     * Random 스트링 생성
     * @param length 스트링 길이
     * @return string
     */
    public static String makeRandomUri(int length){
    	if(length <= 0) return null;
    	StringBuffer buff = new StringBuffer();
    	// Each character is drawn from these 62 letters and digits.
    	String uriStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"; //$NON-NLS-1$
    	Random rnd = new Random();
    	for(int i = 0; i < length; i++){
    		buff.append(uriStr.charAt(rnd.nextInt(uriStr.length())));
    	}
    	return buff.toString();
    }
    /**
     * #이 포함된 String을 format에 따라 구분자를 적용
     * @param str
     * @param formatStr
     * @return string
     */
    public static String strFormat(String str, String formatStr){
    	if(str == null || formatStr == null) return str;
    	// Whatever is left of the format after removing '#' is the set of separator characters.
    	String tempFormat = formatStr.replaceAll("#", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	String tempStr = str;
    	Stack<String> st = new Stack<String>();
    	for(int i = 0; i < tempFormat.length(); i++){
    		// search() keeps each separator only once, so "#,###,###" pushes a single ','. For
    		// example, "1234567" with "###-####" gives "123-4567".
    		if(st.search(tempFormat.substring(i, i + 1)) < 0 ) st.push(tempFormat.substring(i, i + 1));
    	}
    	while(!st.empty()){    		
    		tempStr = strFormatCh(tempStr, formatStr, st.pop());
    	}
    	return tempStr;
    }
    /**
     * format의 구분자 ch 위치에 맞춰 뒤에서부터 str에 구분자를 삽입 (음수 부호 유지)
     * @param str
     * @param formatStr
     * @param ch 구분자
     * @return string
     */
    public static String strFormatCh(String str, String formatStr, String ch){
    	if(str == null || str.equals("")) return str; //$NON-NLS-1$
    	String tempStr = str;
    	boolean minus = false;
    	// A leading minus is set aside so it isn't counted as a digit, then put back at the end.
    	// For example, "-12345" becomes "-12,345".
    	if(tempStr != null && !tempStr.equals("") && tempStr.charAt(0) == '-'){ //$NON-NLS-1$
    		tempStr = tempStr.substring(1);
    		minus = true; 
    	}
    	if(tempStr == null || tempStr.equals("") || ch == null) return str; //$NON-NLS-1$
    	if(formatStr.indexOf(ch) < 0) return str;
    	StringBuffer buff = new StringBuffer();
    	String group;
    	int end = tempStr.length(), groupLength, groupStart, groupEnd;
    	// Groups are taken right to left, each taking as many digits as it has characters. For
    	// example, "12345" with "###,###" gives "345", then "12", so the result is "12,345".
    	String[] groups = formatStr.split("[" + ch + "]");
    	for(int j = groups.length - 1; j >= 0; j--){    		
    		groupStart = end - groups[j].length();
    		groupEnd = end;
    		// Once the remaining digits fit in this group, or this is the first group, they all go
    		// in front with no separator and the loop ends.
    		if(groupStart <= 0 || j == 0){
    			buff.insert(0, tempStr.substring(0, groupEnd));
    			break;
    		}else{
    			groupLength = groupEnd - groupStart;
    			group = tempStr.substring(groupStart, groupEnd);
    			buff.insert(0, ch + group);
    			end -= groupLength;
    		}
    	}
    	tempStr = buff.toString();
    	if(tempStr != null && minus)
    		tempStr = "-" + tempStr; //$NON-NLS-1$
    	return tempStr;
    }
    /**
     * 널 여부 체크
     * @param obj
     * @return boolean
     */
    public static boolean isNvl(Object obj){
		if(obj == null) return true;
		else if(obj instanceof String){
			// A string of only whitespace counts as empty. Other non-null objects never do.
			if(((String)obj).trim().equals("")) return true; //$NON-NLS-1$
		}
		return false;
    }
    /**
     * 숫자 여부 체크
     * @param str
     * @return boolean
     */
    public static boolean isNumber(String str){
    	try{
    		// Double.parseDouble also accepts forms such as "NaN", "Infinity" and a trailing 'd'
    		// or 'f'. Null ends up as false.
    		Double.parseDouble(str);
    	}catch(Exception ex){
    		return false;
    	}
    	return true;
    }
    /**
     * int여부 체크
     * @param str
     * @return boolean
     */
    public static boolean isInt(String str){
    	try{
    		// Values outside the int range and null both give false.
    		Integer.parseInt(str);
    	}catch(Exception ex){
    		return false;
    	}
    	return true;
    }
    /**
     * 날짜 여부 체크
     * @param str
     * @return boolean
     */
    public static boolean isDate(String str, String dateFormat){
    	SimpleDateFormat df = new SimpleDateFormat(dateFormat);
    	try {
    	    // Accepts whatever a default (lenient) SimpleDateFormat accepts, and text after a
    	    // matching prefix is ignored.
    	    df.parse(str);
    	} catch ( Exception ex ) {
    	    return false;
    	}
    	return true;
    }
    /**
     * 파일 읽기
     * @param fileName 파일명
     * @return byte[]
     * @throws IOException
     */
    public static byte[] readFile(String fileName) throws IOException{
    	FileInputStream fis = null;
		byte[] bytes = null;
		try {
			File file = new File(fileName);
		    bytes = new byte[(int)file.length()];
		    fis = new FileInputStream(fileName);
			fis.read(bytes);
		}finally {
			if(fis != null) {
				try {
					// Errors while closing are ignored so that the read result or the earlier
					// exception is kept.
					fis.close();
				}catch(IOException io) {}
			}
		}
		return bytes;
    }
    /**
     * 파일쓰기
     * @param fileName 파일명
     * @param bytes byte[]
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void writeFile(String fileName, byte[] bytes) throws FileNotFoundException, IOException{
    	FileOutputStream fos = null;
		try {
			// An existing file is replaced, not appended to.
			fos = new FileOutputStream(fileName);
			fos.write(bytes);
			fos.flush();
		}finally {
			if(fos != null) {
				try {
					// Errors while closing are ignored so that an earlier write exception is the
					// one thrown.
					fos.close();
				}catch(IOException io) {}
			}
		}
    }
}
