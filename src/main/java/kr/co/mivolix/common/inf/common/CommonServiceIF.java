/*
 * Declares the shared utility operations: generating an ID string, recording access history,
 * loading codes, saving and deleting files, looking up file data, building a logout menu string
 * and counting rows. Only getFileData omits throws Exception, so a caller gets no checked
 * exception from that lookup.
 */
package kr.co.mivolix.common.inf.common;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 공통 utility
 */
public interface CommonServiceIF {
	public String getUUID() throws Exception;	
	
	public HashMap<String,Object> insertAccessHistory(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String,Object> selectCodeListToJson() throws Exception;
	
	/**
	 * The saveFile overloads differ only in source: uploaded multipart parts or local File
	 * objects, each paired with a path string. deleteFile likewise takes one ID or a list of IDs.
	 */
	public void saveFile(MultipartFile[] fileData, String path) throws Exception;
	public void saveFile(ArrayList<File> files, String path) throws Exception;
	public void deleteFile(List<String> fileIds) throws Exception;
	public void deleteFile(String fileId) throws Exception;
	
	public HashMap<String,Object> getFileData(HashMap<String,Object> param);
	public HashMap<String,Object> getTaskFileData(HashMap<String,Object> param) throws Exception;
	
	public String selectLogoutMenuListToJsonString(HashMap<String, Object> param) throws Exception;
	
	public int foundRows() throws Exception;
}
