/*
 * Sorts lists of row maps in place by one key, and stamps rows with descending row numbers and the
 * total count. sortList is static and needs no instance; setRowNum reads an Integer "offset" entry
 * from the request map.
 */
package kr.co.mivolix.common.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SortUtils {
    
    private static final Logger logger = LoggerFactory.getLogger(SortUtils.class);

    // sort 키의 값이 숫자면 숫자로, 아니면 문자열로 비교; order 가 "ASC" 가 아니면 내림차순
    public static void sortList(List<HashMap<String, Object>> list, final String sort, String order) throws Exception {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> first, Map<String, Object> second) {
                try {
                    // Whether to compare as numbers is decided from the first map's value only; if
                    // the second value then fails to parse, or either value is null, the exception
                    // is caught below and the pair counts as equal.
                    if (isNumberic(first.get(sort).toString())) {
                        Double firstNum = Double.parseDouble(first.get(sort).toString());
                        Double secondeNum = Double.parseDouble(second.get(sort).toString());

                        if("ASC".equals(order)) {
                            return (firstNum < secondeNum ? -1 : (firstNum > secondeNum ? 1 : 0));
                        } else {
                            // Any order other than "ASC", including null, sorts descending.
                            return (firstNum > secondeNum ? -1 : (firstNum < secondeNum ? 1 : 0));
                        }
			        } else {
                        if("ASC".equals(order)) {
                            return first.get(sort).toString().compareTo(second.get(sort).toString());
                        } else {
                            return second.get(sort).toString().compareTo(first.get(sort).toString());
                        }
                    }
                } catch (Exception e) {
                    logger.error("{}", e);
                }
                return 0;
            }

            public boolean isNumberic(String value) throws Exception {
                try {
                    Double.parseDouble(value);
                } catch (NumberFormatException e1) {
                    return false;
                }
                return true;
            }
        });
    }

    public void setRowNum(List<HashMap<String, Object>> list, HashMap<String, Object> reqMap, int total) throws Exception {
        if (list.size() > 0) {

            // Numbering counts down from total minus offset, so total 25 and offset 10 give 15,
            // 14, 13 and so on; a missing offset makes the unboxing throw.
            int start = (total - (Integer) reqMap.get("offset"));

            for (HashMap<String, Object> map : list) {
                map.put("NO", start--);
                map.put("TOTAL", total);
            }
        }
    }
}
