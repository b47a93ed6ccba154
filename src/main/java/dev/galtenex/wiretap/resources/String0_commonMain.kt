/*
 * Declares one lazily built StringResource per text key for the common source set, plus a
 * collector that registers all of them in a map the caller passes in. Each resource points at a
 * slice of the single strings.commonMain.cvr file under the MD prefix. Its id is the key with a
 * "string:" prefix, and its one ResourceItem has no qualifiers, then an offset and a size within
 * that file. A property builds its resource only on first read, through Kotlin's lazy delegate,
 * and returns that same instance afterwards. _collectCommonMainString0Resources reads every
 * property, so calling it initializes all 100 and stores each one under its key.
 */
package dev.galtenex.wiretap.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Path to composeResources root in the resource collections.
private const val MD =
    "composeResources/dev.galtenex.wiretap.resources/"

/**
 * The delegate: use-site target places the content hash on the lazy delegate's field. An extension
 * property such as this one cannot have a backing field of its own, so the annotation has nowhere
 * else to go.
 */
@delegate:ResourceContentHash(hash = 747526247)
val Res.string.add_header: StringResource by lazy {
    // The resource is built on the first read of add_header. Kotlin's default lazy mode is
    // synchronized, so concurrent first reads still share one instance. Offset 71 with size 34
    // covers bytes 71 to 104, and any_method begins at 106.
    StringResource(
        id = "string:add_header",
        key = "add_header",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 71, 34))
    )
}

@delegate:ResourceContentHash(hash = -376734554)
val Res.string.add_header_condition: StringResource by lazy {
    // Slices are not stored in declaration order. This one starts at byte 10, before add_header at
    // 71, and its 60 bytes end at 69, which leaves byte 70 between them. Across the file, each
    // next offset is the previous offset plus its size plus one.
    StringResource(
        id = "string:add_header_condition",
        key = "add_header_condition",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 60))
    )
}

@delegate:ResourceContentHash(hash = 2498374)
val Res.string.any_method: StringResource by lazy {
    // Offset 106 plus size 22 gives a last byte of 127. The one-byte gap puts back at 129, so
    // editing a size without shifting the later offsets would make neighbouring slices overlap.
    StringResource(
        id = "string:any_method",
        key = "any_method",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106, 22))
    )
}

@delegate:ResourceContentHash(hash = -507690378)
val Res.string.back: StringResource by lazy {
    // The slice covers bytes 129 to 148, which is 20 bytes; binary_message follows at 150.
    StringResource(
        id = "string:back",
        key = "back",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129, 20))
    )
}

@delegate:ResourceContentHash(hash = -717682865)
val Res.string.binary_message: StringResource by lazy {
    StringResource(
        id = "string:binary_message",
        key = "binary_message",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150, 42))
    )
}

@delegate:ResourceContentHash(hash = -878863174)
val Res.string.body: StringResource by lazy {
    // Covers bytes 193 to 212. Its empty qualifier set means this single item is the only
    // candidate, whatever the locale or theme.
    StringResource(
        id = "string:body",
        key = "body",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 193, 20))
    )
}

@delegate:ResourceContentHash(hash = -1320945082)
val Res.string.cancel: StringResource by lazy {
    StringResource(
        id = "string:cancel",
        key = "cancel",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 214, 22))
    )
}

@delegate:ResourceContentHash(hash = -869789107)
val Res.string.clear_http_logs: StringResource by lazy {
    // The slice spans 237 to 279, which is 43 bytes; clear_websocket_logs begins at 281.
    StringResource(
        id = "string:clear_http_logs",
        key = "clear_http_logs",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 237, 43))
    )
}

@delegate:ResourceContentHash(hash = 632633375)
val Res.string.clear_websocket_logs: StringResource by lazy {
    // Its bytes run from 281 to 336, and the next slice in the file is close_search at 338, not
    // close. The file order differs from the declaration order here.
    StringResource(
        id = "string:clear_websocket_logs",
        key = "clear_websocket_logs",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 281, 56))
    )
}

@delegate:ResourceContentHash(hash = 111733814)
val Res.string.close: StringResource by lazy {
    // Sits at 375 to 395, after close_search (338 to 373) in the file even though it is declared
    // before it. Only the offsets decide where it is read from.
    StringResource(
        id = "string:close",
        key = "close",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 375, 21))
    )
}

@delegate:ResourceContentHash(hash = -1470402836)
val Res.string.close_search: StringResource by lazy {
    // Ends at 373 (338 + 36 - 1), one byte before close at 375.
    StringResource(
        id = "string:close_search",
        key = "close_search",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 338, 36))
    )
}

@delegate:ResourceContentHash(hash = 395389052)
val Res.string.conflict_multiple: StringResource by lazy {
    // At 97 bytes this is one of the larger slices. It runs from 397 to 493, and conflict_single
    // starts at 495.
    StringResource(
        id = "string:conflict_multiple",
        key = "conflict_multiple",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 397, 97))
    )
}

@delegate:ResourceContentHash(hash = -1883825644)
val Res.string.conflict_single: StringResource by lazy {
    // Spans 495 to 585. The next slice is copy_body at 587, while copy itself sits later, at 654.
    StringResource(
        id = "string:conflict_single",
        key = "conflict_single",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 495, 91))
    )
}

@delegate:ResourceContentHash(hash = -1690890549)
val Res.string.copy: StringResource by lazy {
    // Placed at 654 to 673, after copy_body and copy_headers in the file. create_rule_cd follows
    // at 675.
    StringResource(
        id = "string:copy",
        key = "copy",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 654, 20))
    )
}

@delegate:ResourceContentHash(hash = 1830469447)
val Res.string.copy_body: StringResource by lazy {
    // Runs from 587 to 615 (29 bytes). copy_headers continues at 617.
    StringResource(
        id = "string:copy_body",
        key = "copy_body",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 587, 29))
    )
}

@delegate:ResourceContentHash(hash = -1509125590)
val Res.string.copy_headers: StringResource by lazy {
    // Runs from 617 to 652, which is 36 bytes; copy begins at 654.
    StringResource(
        id = "string:copy_headers",
        key = "copy_headers",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 617, 36))
    )
}

@delegate:ResourceContentHash(hash = -668820848)
val Res.string.create_rule_cd: StringResource by lazy {
    // Bytes 675 to 712. The id and key must stay in step: the id is always "string:" followed by
    // the key.
    StringResource(
        id = "string:create_rule_cd",
        key = "create_rule_cd",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 675, 38))
    )
}

@delegate:ResourceContentHash(hash = -650386822)
val Res.string.create_rule_swipe: StringResource by lazy {
    StringResource(
        id = "string:create_rule_swipe",
        key = "create_rule_swipe",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 714, 41))
    )
}

@delegate:ResourceContentHash(hash = 1851139086)
val Res.string.create_rule_title: StringResource by lazy {
    // Covers 756 to 796 (41 bytes), and delay_fixed starts at 798.
    StringResource(
        id = "string:create_rule_title",
        key = "create_rule_title",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 756, 41))
    )
}

@delegate:ResourceContentHash(hash = -1091474057)
val Res.string.delay_fixed: StringResource by lazy {
    StringResource(
        id = "string:delay_fixed",
        key = "delay_fixed",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 798, 39))
    )
}

@delegate:ResourceContentHash(hash = -1910904579)
val Res.string.delay_range: StringResource by lazy {
    // Ends at 884 (838 + 47 - 1). The next slice is delete_rule_cd at 886, which leads the delete
    // group in file order.
    StringResource(
        id = "string:delay_range",
        key = "delay_range",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 838, 47))
    )
}

@delegate:ResourceContentHash(hash = -1959108374)
val Res.string.delete: StringResource by lazy {
    // The last of its group in the file, at 1045 to 1066. It follows delete_rule (1009 to 1043),
    // although it is declared first among them.
    StringResource(
        id = "string:delete",
        key = "delete",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1045, 22))
    )
}

@delegate:ResourceContentHash(hash = 2025362779)
val Res.string.delete_rule: StringResource by lazy {
    // Sits at 1009 to 1043, between delete_rule_confirm, which ends at 1007, and delete at 1045.
    StringResource(
        id = "string:delete_rule",
        key = "delete_rule",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1009, 35))
    )
}

@delegate:ResourceContentHash(hash = -494597155)
val Res.string.delete_rule_cd: StringResource by lazy {
    // Starts the delete group in the file at 886 and ends at 923, so delete_rule_confirm begins at
    // 925.
    StringResource(
        id = "string:delete_rule_cd",
        key = "delete_rule_cd",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 886, 38))
    )
}

@delegate:ResourceContentHash(hash = -571626101)
val Res.string.delete_rule_confirm: StringResource by lazy {
    // At 83 bytes this is a longer slice, covering 925 to 1007.
    StringResource(
        id = "string:delete_rule_confirm",
        key = "delete_rule_confirm",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 925, 83))
    )
}

@delegate:ResourceContentHash(hash = 1785959478)
val Res.string.discard: StringResource by lazy {
    StringResource(
        id = "string:discard",
        key = "discard",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1068, 27))
    )
}

@delegate:ResourceContentHash(hash = -1932251111)
val Res.string.edit_existing_rule: StringResource by lazy {
    // Covers 1096 to 1145 (50 bytes); edit_rule_cd follows at 1147.
    StringResource(
        id = "string:edit_existing_rule",
        key = "edit_existing_rule",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1096, 50))
    )
}

@delegate:ResourceContentHash(hash = 298143008)
val Res.string.edit_rule_cd: StringResource by lazy {
    StringResource(
        id = "string:edit_rule_cd",
        key = "edit_rule_cd",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1147, 32))
    )
}

@delegate:ResourceContentHash(hash = 263049210)
val Res.string.edit_rule_title: StringResource by lazy {
    // Bytes 1180 to 1214, with enabled at 1216.
    StringResource(
        id = "string:edit_rule_title",
        key = "edit_rule_title",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1180, 35))
    )
}

@delegate:ResourceContentHash(hash = 1439853063)
val Res.string.enabled: StringResource by lazy {
    StringResource(
        id = "string:enabled",
        key = "enabled",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1216, 27))
    )
}

@delegate:ResourceContentHash(hash = -1947044672)
val Res.string.failed_to_load_logs: StringResource by lazy {
    // Spans 1244 to 1298. The next slice is hdr_count at 1300, and hdr comes after it at 1330.
    StringResource(
        id = "string:failed_to_load_logs",
        key = "failed_to_load_logs",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1244, 55))
    )
}

@delegate:ResourceContentHash(hash = 2541587)
val Res.string.hdr: StringResource by lazy {
    // At 15 bytes this is the smallest slice here: 1330 to 1344, then header_contains_format at
    // 1346.
    StringResource(
        id = "string:hdr",
        key = "hdr",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1330, 15))
    )
}

@delegate:ResourceContentHash(hash = -565241959)
val Res.string.hdr_count: StringResource by lazy {
    // Placed at 1300 to 1328, before hdr in the file although it is declared after it.
    StringResource(
        id = "string:hdr_count",
        key = "hdr_count",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1300, 29))
    )
}

@delegate:ResourceContentHash(hash = 1366685339)
val Res.string.header_contains_format: StringResource by lazy {
    // Runs from 1346 to 1399 (54 bytes); header_exact_format begins at 1401.
    StringResource(
        id = "string:header_contains_format",
        key = "header_contains_format",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1346, 54))
    )
}

@delegate:ResourceContentHash(hash = -1348523359)
val Res.string.header_exact_format: StringResource by lazy {
    StringResource(
        id = "string:header_exact_format",
        key = "header_exact_format",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1401, 47))
    )
}

@delegate:ResourceContentHash(hash = -990706924)
val Res.string.header_regex_format: StringResource by lazy {
    // Ends at 1495 (1449 + 47 - 1). The next slice is headers_bulk_label at 1497, with headers
    // after it.
    StringResource(
        id = "string:header_regex_format",
        key = "header_regex_format",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1449, 47))
    )
}

@delegate:ResourceContentHash(hash = -518248438)
val Res.string.headers: StringResource by lazy {
    // Occupies 1536 to 1562, after headers_bulk_label in the file; history_cleared starts at 1564.
    StringResource(
        id = "string:headers",
        key = "headers",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1536, 27))
    )
}

@delegate:ResourceContentHash(hash = -518248438)
val Res.string.headers_bulk_label: StringResource by lazy {
    // Covers 1497 to 1534 (38 bytes), one byte before headers at 1536.
    StringResource(
        id = "string:headers_bulk_label",
        key = "headers_bulk_label",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1497, 38))
    )
}

@delegate:ResourceContentHash(hash = -2099856107)
val Res.string.history_cleared: StringResource by lazy {
    // At 91 bytes, from 1564 to 1654; http_method follows at 1656.
    StringResource(
        id = "string:history_cleared",
        key = "history_cleared",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1564, 91))
    )
}

@delegate:ResourceContentHash(hash = 855274215)
val Res.string.http_method: StringResource by lazy {
    StringResource(
        id = "string:http_method",
        key = "http_method",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1656, 35))
    )
}

@delegate:ResourceContentHash(hash = -275801801)
val Res.string.invalid_regex: StringResource by lazy {
    // Covers 1692 to 1740, which is 49 bytes; label_action is at 1742.
    StringResource(
        id = "string:invalid_regex",
        key = "invalid_regex",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1692, 49))
    )
}

@delegate:ResourceContentHash(hash = 1617503290)
val Res.string.label_action: StringResource by lazy {
    StringResource(
        id = "string:label_action",
        key = "label_action",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1742, 28))
    )
}

@delegate:ResourceContentHash(hash = -2082822955)
val Res.string.label_certificate_cn: StringResource by lazy {
    // Spans 1771 to 1818; label_cipher_suite starts at 1820.
    StringResource(
        id = "string:label_certificate_cn",
        key = "label_certificate_cn",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1771, 48))
    )
}

@delegate:ResourceContentHash(hash = 224438758)
val Res.string.label_cipher_suite: StringResource by lazy {
    StringResource(
        id = "string:label_cipher_suite",
        key = "label_cipher_suite",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1820, 42))
    )
}

@delegate:ResourceContentHash(hash = 111733891)
val Res.string.label_closed: StringResource by lazy {
    StringResource(
        id = "string:label_closed",
        key = "label_closed",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1863, 28))
    )
}

@delegate:ResourceContentHash(hash = -1702300502)
val Res.string.label_code: StringResource by lazy {
    // Covers 1892 to 1917 (26 bytes); label_delay begins at 1919.
    StringResource(
        id = "string:label_code",
        key = "label_code",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1892, 26))
    )
}

@delegate:ResourceContentHash(hash = -1959137437)
val Res.string.label_delay: StringResource by lazy {
    StringResource(
        id = "string:label_delay",
        key = "label_delay",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1919, 27))
    )
}

@delegate:ResourceContentHash(hash = 1525655663)
val Res.string.label_duration: StringResource by lazy {
    StringResource(
        id = "string:label_duration",
        key = "label_duration",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1947, 34))
    )
}

@delegate:ResourceContentHash(hash = -94253926)
val Res.string.label_error: StringResource by lazy {
    StringResource(
        id = "string:label_error",
        key = "label_error",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1982, 27))
    )
}

@delegate:ResourceContentHash(hash = 1549183833)
val Res.string.label_http_version: StringResource by lazy {
    // Bytes 2010 to 2051, with label_issuer_cn at 2053.
    StringResource(
        id = "string:label_http_version",
        key = "label_http_version",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2010, 42))
    )
}

@delegate:ResourceContentHash(hash = -336382588)
val Res.string.label_issuer_cn: StringResource by lazy {
    StringResource(
        id = "string:label_issuer_cn",
        key = "label_issuer_cn",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2053, 35))
    )
}

@delegate:ResourceContentHash(hash = 2523422)
val Res.string.label_key: StringResource by lazy {
    // A short 21-byte slice, from 2089 to 2109; label_method follows at 2111.
    StringResource(
        id = "string:label_key",
        key = "label_key",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2089, 21))
    )
}

@delegate:ResourceContentHash(hash = -1514982475)
val Res.string.label_method: StringResource by lazy {
    StringResource(
        id = "string:label_method",
        key = "label_method",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2111, 28))
    )
}

@delegate:ResourceContentHash(hash = 377518825)
val Res.string.label_opened: StringResource by lazy {
    StringResource(
        id = "string:label_opened",
        key = "label_opened",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2140, 28))
    )
}

@delegate:ResourceContentHash(hash = 170610665)
val Res.string.label_protocol: StringResource by lazy {
    // Runs from 2169 to 2202; label_reason continues at 2204.
    StringResource(
        id = "string:label_protocol",
        key = "label_protocol",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2169, 34))
    )
}

@delegate:ResourceContentHash(hash = -1670171051)
val Res.string.label_reason: StringResource by lazy {
    StringResource(
        id = "string:label_reason",
        key = "label_reason",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2204, 28))
    )
}

@delegate:ResourceContentHash(hash = 1265448466)
val Res.string.label_remote_address: StringResource by lazy {
    // Covers 2233 to 2280 (48 bytes); label_request_size begins at 2282.
    StringResource(
        id = "string:label_remote_address",
        key = "label_remote_address",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2233, 48))
    )
}

@delegate:ResourceContentHash(hash = 198310133)
val Res.string.label_request_size: StringResource by lazy {
    StringResource(
        id = "string:label_request_size",
        key = "label_request_size",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2282, 42))
    )
}

@delegate:ResourceContentHash(hash = -935871877)
val Res.string.label_response_size: StringResource by lazy {
    // Ends at 2371 (2325 + 47 - 1), with label_source at 2373.
    StringResource(
        id = "string:label_response_size",
        key = "label_response_size",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2325, 47))
    )
}

@delegate:ResourceContentHash(hash = 920704925)
val Res.string.label_source: StringResource by lazy {
    StringResource(
        id = "string:label_source",
        key = "label_source",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2373, 28))
    )
}

@delegate:ResourceContentHash(hash = -1720241764)
val Res.string.label_status: StringResource by lazy {
    StringResource(
        id = "string:label_status",
        key = "label_status",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2402, 28))
    )
}

@delegate:ResourceContentHash(hash = -96999577)
val Res.string.label_tls_protocol: StringResource by lazy {
    // Spans 2431 to 2472; label_url starts at 2474.
    StringResource(
        id = "string:label_tls_protocol",
        key = "label_tls_protocol",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2431, 42))
    )
}

@delegate:ResourceContentHash(hash = 2647043)
val Res.string.label_url: StringResource by lazy {
    StringResource(
        id = "string:label_url",
        key = "label_url",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2474, 21))
    )
}

@delegate:ResourceContentHash(hash = -1528720088)
val Res.string.label_valid_until: StringResource by lazy {
    // Ends at 2536. The next slice is label_value_regex at 2538, which is stored ahead of
    // label_value.
    StringResource(
        id = "string:label_valid_until",
        key = "label_valid_until",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2496, 41))
    )
}

@delegate:ResourceContentHash(hash = -375202241)
val Res.string.label_value: StringResource by lazy {
    // Placed at 2580 to 2606, after label_value_regex in the file, and one byte before manual at
    // 2608.
    StringResource(
        id = "string:label_value",
        key = "label_value",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2580, 27))
    )
}

@delegate:ResourceContentHash(hash = -323312275)
val Res.string.label_value_regex: StringResource by lazy {
    // Covers 2538 to 2578 (41 bytes), ahead of label_value at 2580.
    StringResource(
        id = "string:label_value_regex",
        key = "label_value_regex",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2538, 41))
    )
}

@delegate:ResourceContentHash(hash = -1909220782)
val Res.string.manual: StringResource by lazy {
    StringResource(
        id = "string:manual",
        key = "manual",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2608, 22))
    )
}

@delegate:ResourceContentHash(hash = 1763497222)
val Res.string.match_contains: StringResource by lazy {
    StringResource(
        id = "string:match_contains",
        key = "match_contains",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2631, 34))
    )
}

@delegate:ResourceContentHash(hash = 748652876)
val Res.string.match_exact: StringResource by lazy {
    // Bytes 2666 to 2692; match_found begins at 2694.
    StringResource(
        id = "string:match_exact",
        key = "match_exact",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2666, 27))
    )
}

@delegate:ResourceContentHash(hash = 712819528)
val Res.string.match_found: StringResource by lazy {
    StringResource(
        id = "string:match_found",
        key = "match_found",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2694, 35))
    )
}

@delegate:ResourceContentHash(hash = -2046151323)
val Res.string.match_key_exists: StringResource by lazy {
    StringResource(
        id = "string:match_key_exists",
        key = "match_key_exists",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2730, 40))
    )
}

@delegate:ResourceContentHash(hash = -1664860156)
val Res.string.match_regex: StringResource by lazy {
    // Runs from 2771 to 2797; max_ms follows at 2799.
    StringResource(
        id = "string:match_regex",
        key = "match_regex",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2771, 27))
    )
}

@delegate:ResourceContentHash(hash = 964642367)
val Res.string.max_ms: StringResource by lazy {
    StringResource(
        id = "string:max_ms",
        key = "max_ms",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2799, 26))
    )
}

@delegate:ResourceContentHash(hash = 566640666)
val Res.string.min_ms: StringResource by lazy {
    // Ends at 2851. The next slice is mock_latency_hint at 2853, while mock itself is stored much
    // later, at 3002.
    StringResource(
        id = "string:min_ms",
        key = "min_ms",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2826, 26))
    )
}

@delegate:ResourceContentHash(hash = 2003349866)
val Res.string.mock: StringResource by lazy {
    // Stored at 3002 to 3021, after mock_latency_hint and mocked_by_rule, even though it is
    // declared before both.
    StringResource(
        id = "string:mock",
        key = "mock",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3002, 20))
    )
}

@delegate:ResourceContentHash(hash = 1252789536)
val Res.string.mock_latency_hint: StringResource by lazy {
    // The largest slice here at 105 bytes, running from 2853 to 2957; mocked_by_rule starts at
    // 2959.
    StringResource(
        id = "string:mock_latency_hint",
        key = "mock_latency_hint",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2853, 105))
    )
}

@delegate:ResourceContentHash(hash = 1959835990)
val Res.string.mocked_by_rule: StringResource by lazy {
    // Covers 2959 to 3000, one byte before mock at 3002.
    StringResource(
        id = "string:mocked_by_rule",
        key = "mocked_by_rule",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2959, 42))
    )
}

@delegate:ResourceContentHash(hash = -1184503696)
val Res.string.msgs_count: StringResource by lazy {
    StringResource(
        id = "string:msgs_count",
        key = "msgs_count",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3023, 30))
    )
}

@delegate:ResourceContentHash(hash = -1271750800)
val Res.string.network_profile: StringResource by lazy {
    // Bytes 3054 to 3096 (43 bytes); next_response is at 3098.
    StringResource(
        id = "string:network_profile",
        key = "network_profile",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3054, 43))
    )
}

@delegate:ResourceContentHash(hash = -876320670)
val Res.string.next_response: StringResource by lazy {
    StringResource(
        id = "string:next_response",
        key = "next_response",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3098, 41))
    )
}

@delegate:ResourceContentHash(hash = 233491258)
val Res.string.no_body: StringResource by lazy {
    StringResource(
        id = "string:no_body",
        key = "no_body",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3140, 27))
    )
}

@delegate:ResourceContentHash(hash = -229116220)
val Res.string.no_headers: StringResource by lazy {
    // Spans 3168 to 3201; no_http_logs follows at 3203.
    StringResource(
        id = "string:no_headers",
        key = "no_headers",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3168, 34))
    )
}

@delegate:ResourceContentHash(hash = -2228449)
val Res.string.no_http_logs: StringResource by lazy {
    StringResource(
        id = "string:no_http_logs",
        key = "no_http_logs",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3203, 44))
    )
}

@delegate:ResourceContentHash(hash = 1005975830)
val Res.string.no_match: StringResource by lazy {
    StringResource(
        id = "string:no_match",
        key = "no_match",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3248, 28))
    )
}

@delegate:ResourceContentHash(hash = -895517829)
val Res.string.no_rules_match: StringResource by lazy {
    // Covers 3277 to 3330 (54 bytes); no_rules_yet begins at 3332.
    StringResource(
        id = "string:no_rules_match",
        key = "no_rules_match",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3277, 54))
    )
}

@delegate:ResourceContentHash(hash = -2106302412)
val Res.string.no_rules_yet: StringResource by lazy {
    StringResource(
        id = "string:no_rules_yet",
        key = "no_rules_yet",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3332, 36))
    )
}

@delegate:ResourceContentHash(hash = -937064799)
val Res.string.no_websocket_connections: StringResource by lazy {
    // A 72-byte slice from 3369 to 3440; none follows at 3442.
    StringResource(
        id = "string:no_websocket_connections",
        key = "no_websocket_connections",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3369, 72))
    )
}

@delegate:ResourceContentHash(hash = 63508044)
val Res.string.none: StringResource by lazy {
    StringResource(
        id = "string:none",
        key = "none",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3442, 20))
    )
}

@delegate:ResourceContentHash(hash = -1218580136)
val Res.string.open_wiretap_console: StringResource by lazy {
    // Runs from 3463 to 3518; placeholder_2000 starts at 3520.
    StringResource(
        id = "string:open_wiretap_console",
        key = "open_wiretap_console",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3463, 56))
    )
}

@delegate:ResourceContentHash(hash = 1110833716)
val Res.string.placeholder_2000: StringResource by lazy {
    StringResource(
        id = "string:placeholder_2000",
        key = "placeholder_2000",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3520, 36))
    )
}

@delegate:ResourceContentHash(hash = 1044340146)
val Res.string.placeholder_500: StringResource by lazy {
    // Bytes 3557 to 3591. The digits in the key are part of the name as written and are kept as
    // they stand.
    StringResource(
        id = "string:placeholder_500",
        key = "placeholder_500",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3557, 35))
    )
}

@delegate:ResourceContentHash(hash = 1391127104)
val Res.string.placeholder_application_json: StringResource by lazy {
    StringResource(
        id = "string:placeholder_application_json",
        key = "placeholder_application_json",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3593, 60))
    )
}

@delegate:ResourceContentHash(hash = -1011516280)
val Res.string.placeholder_authorization: StringResource by lazy {
    // Covers 3654 to 3706 (53 bytes); placeholder_content_type begins at 3708.
    StringResource(
        id = "string:placeholder_authorization",
        key = "placeholder_authorization",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3654, 53))
    )
}

@delegate:ResourceContentHash(hash = 498877375)
val Res.string.placeholder_content_type: StringResource by lazy {
    StringResource(
        id = "string:placeholder_content_type",
        key = "placeholder_content_type",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3708, 48))
    )
}

@delegate:ResourceContentHash(hash = 116744943)
val Res.string.placeholder_headers_bulk: StringResource by lazy {
    // At 104 bytes this is the second-largest slice, spanning 3757 to 3860; profile_3g starts at
    // 3862.
    StringResource(
        id = "string:placeholder_headers_bulk",
        key = "placeholder_headers_bulk",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3757, 104))
    )
}

@delegate:ResourceContentHash(hash = 2343165)
val Res.string.profile_3g: StringResource by lazy {
    StringResource(
        id = "string:profile_3g",
        key = "profile_3g",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3862, 22))
    )
}

@delegate:ResourceContentHash(hash = -206693628)
val Res.string.profile_edge: StringResource by lazy {
    // Bytes 3885 to 3916; profile_gprs follows at 3918.
    StringResource(
        id = "string:profile_edge",
        key = "profile_edge",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3885, 32))
    )
}

@delegate:ResourceContentHash(hash = 205343523)
val Res.string.profile_gprs: StringResource by lazy {
    StringResource(
        id = "string:profile_gprs",
        key = "profile_gprs",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3918, 32))
    )
}

@delegate:ResourceContentHash(hash = 475265733)
val Res.string.profile_lte: StringResource by lazy {
    // Covers 3951 to 3981 (31 bytes); profile_slow_3g begins at 3983.
    StringResource(
        id = "string:profile_lte",
        key = "profile_lte",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3951, 31))
    )
}

@delegate:ResourceContentHash(hash = -859313435)
val Res.string.profile_slow_3g: StringResource by lazy {
    // The highest slice in the file, at 3983 to 4017. The highest offset plus size, 3983 + 35,
    // puts the last referenced byte at 4017.
    StringResource(
        id = "string:profile_slow_3g",
        key = "profile_slow_3g",
        items = setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3983, 35))
    )
}

/**
 * Callers must opt in to InternalResourceApi to call this. It only adds to the map and never
 * clears it, so entries already present survive unless one of these keys replaces them, because
 * put overwrites.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.add_header here runs its lazy initializer unless an earlier read already
  // did. As a result, one call to this function builds all 100 resources.
  map.put("add_header", Res.string.add_header)
  // Each map key is a separate literal that repeats the resource's key field. Renaming a key in a
  // property also requires changing the literal here, or lookups by the new name will miss.
  map.put("add_header_condition", Res.string.add_header_condition)
  map.put("any_method", Res.string.any_method)
  map.put("back", Res.string.back)
  map.put("binary_message", Res.string.binary_message)
  map.put("body", Res.string.body)
  map.put("cancel", Res.string.cancel)
  map.put("clear_http_logs", Res.string.clear_http_logs)
  map.put("clear_websocket_logs", Res.string.clear_websocket_logs)
  map.put("close", Res.string.close)
  map.put("close_search", Res.string.close_search)
  map.put("conflict_multiple", Res.string.conflict_multiple)
  map.put("conflict_single", Res.string.conflict_single)
  map.put("copy", Res.string.copy)
  map.put("copy_body", Res.string.copy_body)
  map.put("copy_headers", Res.string.copy_headers)
  map.put("create_rule_cd", Res.string.create_rule_cd)
  map.put("create_rule_swipe", Res.string.create_rule_swipe)
  map.put("create_rule_title", Res.string.create_rule_title)
  map.put("delay_fixed", Res.string.delay_fixed)
  map.put("delay_range", Res.string.delay_range)
  map.put("delete", Res.string.delete)
  map.put("delete_rule", Res.string.delete_rule)
  map.put("delete_rule_cd", Res.string.delete_rule_cd)
  map.put("delete_rule_confirm", Res.string.delete_rule_confirm)
  map.put("discard", Res.string.discard)
  map.put("edit_existing_rule", Res.string.edit_existing_rule)
  map.put("edit_rule_cd", Res.string.edit_rule_cd)
  map.put("edit_rule_title", Res.string.edit_rule_title)
  map.put("enabled", Res.string.enabled)
  map.put("failed_to_load_logs", Res.string.failed_to_load_logs)
  // The map holds the same instance the property returns, so hdr looked up by key and
  // Res.string.hdr are identical objects.
  map.put("hdr", Res.string.hdr)
  map.put("hdr_count", Res.string.hdr_count)
  map.put("header_contains_format", Res.string.header_contains_format)
  map.put("header_exact_format", Res.string.header_exact_format)
  map.put("header_regex_format", Res.string.header_regex_format)
  map.put("headers", Res.string.headers)
  map.put("headers_bulk_label", Res.string.headers_bulk_label)
  map.put("history_cleared", Res.string.history_cleared)
  map.put("http_method", Res.string.http_method)
  map.put("invalid_regex", Res.string.invalid_regex)
  map.put("label_action", Res.string.label_action)
  map.put("label_certificate_cn", Res.string.label_certificate_cn)
  map.put("label_cipher_suite", Res.string.label_cipher_suite)
  map.put("label_closed", Res.string.label_closed)
  map.put("label_code", Res.string.label_code)
  map.put("label_delay", Res.string.label_delay)
  map.put("label_duration", Res.string.label_duration)
  map.put("label_error", Res.string.label_error)
  map.put("label_http_version", Res.string.label_http_version)
  map.put("label_issuer_cn", Res.string.label_issuer_cn)
  map.put("label_key", Res.string.label_key)
  map.put("label_method", Res.string.label_method)
  map.put("label_opened", Res.string.label_opened)
  map.put("label_protocol", Res.string.label_protocol)
  map.put("label_reason", Res.string.label_reason)
  map.put("label_remote_address", Res.string.label_remote_address)
  map.put("label_request_size", Res.string.label_request_size)
  map.put("label_response_size", Res.string.label_response_size)
  map.put("label_source", Res.string.label_source)
  map.put("label_status", Res.string.label_status)
  map.put("label_tls_protocol", Res.string.label_tls_protocol)
  map.put("label_url", Res.string.label_url)
  map.put("label_valid_until", Res.string.label_valid_until)
  map.put("label_value", Res.string.label_value)
  map.put("label_value_regex", Res.string.label_value_regex)
  map.put("manual", Res.string.manual)
  map.put("match_contains", Res.string.match_contains)
  map.put("match_exact", Res.string.match_exact)
  map.put("match_found", Res.string.match_found)
  map.put("match_key_exists", Res.string.match_key_exists)
  map.put("match_regex", Res.string.match_regex)
  map.put("max_ms", Res.string.max_ms)
  map.put("min_ms", Res.string.min_ms)
  map.put("mock", Res.string.mock)
  map.put("mock_latency_hint", Res.string.mock_latency_hint)
  map.put("mocked_by_rule", Res.string.mocked_by_rule)
  map.put("msgs_count", Res.string.msgs_count)
  map.put("network_profile", Res.string.network_profile)
  map.put("next_response", Res.string.next_response)
  map.put("no_body", Res.string.no_body)
  map.put("no_headers", Res.string.no_headers)
  map.put("no_http_logs", Res.string.no_http_logs)
  map.put("no_match", Res.string.no_match)
  map.put("no_rules_match", Res.string.no_rules_match)
  map.put("no_rules_yet", Res.string.no_rules_yet)
  map.put("no_websocket_connections", Res.string.no_websocket_connections)
  map.put("none", Res.string.none)
  map.put("open_wiretap_console", Res.string.open_wiretap_console)
  map.put("placeholder_2000", Res.string.placeholder_2000)
  map.put("placeholder_500", Res.string.placeholder_500)
  map.put("placeholder_application_json", Res.string.placeholder_application_json)
  map.put("placeholder_authorization", Res.string.placeholder_authorization)
  map.put("placeholder_content_type", Res.string.placeholder_content_type)
  map.put("placeholder_headers_bulk", Res.string.placeholder_headers_bulk)
  map.put("profile_3g", Res.string.profile_3g)
  map.put("profile_edge", Res.string.profile_edge)
  map.put("profile_gprs", Res.string.profile_gprs)
  map.put("profile_lte", Res.string.profile_lte)
  // This is the last of the 100 puts, one per property above. Every key is distinct, so none of
  // these calls overwrites an entry made by another within this function.
  map.put("profile_slow_3g", Res.string.profile_slow_3g)
}
