// Stand-in for the longevitysoft Android plist library (not served by any registry): parses a property list with dd-plist and hands it to its handler as the domain types.
package com.longevitysoft.android.xml.plist;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

public class PListXMLParser {
	private PListXMLHandler handler;

	public void setHandler(PListXMLHandler handler) {
		this.handler = handler;
	}

	public PListXMLHandler getHandler() {
		return handler;
	}

	/** Reads and closes in. */
	public void parse(InputStream in) throws Exception {
		try {
			handler.plist = new PList(convert(PropertyListParser.parse(in)));
		} finally {
			in.close();
		}
	}

	/** Dictionaries and arrays keep their shape; any other value becomes a String of its text. */
	private static PListObject convert(NSObject o) {
		if (o instanceof NSDictionary) {
			Map<String, PListObject> map = new HashMap<String, PListObject>();
			for (Map.Entry<String, NSObject> e : ((NSDictionary) o).entrySet()) {
				map.put(e.getKey(), convert(e.getValue()));
			}
			return new Dict(map);
		}
		if (o instanceof NSArray) {
			List<PListObject> list = new ArrayList<PListObject>();
			for (NSObject item : ((NSArray) o).getArray()) {
				list.add(convert(item));
			}
			return new Array(list);
		}
		// The library has its own Integer, Real, True, False, Date and Data types; here every one
		// of them becomes a String.
		return new com.longevitysoft.android.xml.plist.domain.String(o.toString());
	}
}
