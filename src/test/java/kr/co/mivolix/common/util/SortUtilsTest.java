/*
 * Checks SortUtils.sortList, which reorders a list of maps in place by one key, and setRowNum,
 * which writes descending row numbers and the total onto each row.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class SortUtilsTest {

	@Autowired
	SortUtils sortUtils;

	/**
	 * Wraps each value in its own map under the key "v", the shape sortList reads.
	 */
	static List<HashMap<String, Object>> rows(Object... values) {
		List<HashMap<String, Object>> list = new ArrayList<>();
		for (Object v : values) {
			HashMap<String, Object> m = new HashMap<>();
			m.put("v", v);
			list.add(m);
		}
		return list;
	}

	static List<Object> values(List<HashMap<String, Object>> list, String key) {
		return list.stream().map(m -> m.get(key)).collect(Collectors.toList());
	}

	@Test
	void sortsNumbersAndText() throws Exception {
		List<HashMap<String, Object>> nums = rows("10", 9, "100.5");
		// Integer and String values compare as numbers, giving 9, then "10", then "100.5".
		SortUtils.sortList(nums, "v", "ASC");
		assertEquals(List.of(9, "10", "100.5"), values(nums, "v"));
		// Only the exact "ASC" sorts ascending, and lowercase "asc" produces descending order.
		SortUtils.sortList(nums, "v", "asc");
		assertEquals(List.of("100.5", "10", 9), values(nums, "v"));

		List<HashMap<String, Object>> text = rows("b", "c", "a");
		SortUtils.sortList(text, "v", "ASC");
		assertEquals(List.of("a", "b", "c"), values(text, "v"));
		SortUtils.sortList(text, "v", "DESC");
		assertEquals(List.of("c", "b", "a"), values(text, "v"));
	}

	@Test
	void numbersRowsDownFromTotalLessOffset() throws Exception {
		List<HashMap<String, Object>> list = rows("a", "b", "c");
		HashMap<String, Object> req = new HashMap<>();
		req.put("offset", 10);
		// NO counts down from total minus offset: 25 - 10 = 15 for the first row, then 14 and 13,
		// and every row also gets TOTAL 25.
		sortUtils.setRowNum(list, req, 25);
		assertEquals(List.of(15, 14, 13), values(list, "NO"));
		assertEquals(List.of(25, 25, 25), values(list, "TOTAL"));
	}
}
