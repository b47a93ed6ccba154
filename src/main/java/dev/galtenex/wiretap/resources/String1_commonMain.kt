/*
 * Declares Compose Multiplatform string resource handles and a collector that registers them by
 * name. Each handle points at a byte range inside one shared compiled strings file. Each property
 * builds its StringResource on first read through Kotlin's lazy delegate and returns that same
 * instance afterward. A StringResource pairs an id made of "string:" plus the name with a single
 * ResourceItem that has no qualifiers, the shared path, a byte offset and a byte length. The
 * collector reads every property in turn, which runs each lazy initializer, and stores the results
 * in a map supplied by the caller.
 */
package dev.galtenex.wiretap.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every item here joins this prefix to "values/strings.commonMain.cvr", so all 64 handles resolve
 * to the same file path. Changing this constant moves every one of them at once. Being private, it
 * is visible only inside this file.
 */
private const val MD: String = "composeResources/dev.galtenex.wiretap.resources/"

/**
 * The delegate use-site target puts this annotation on the lazy delegate rather than on the
 * property, recording one integer per entry. The integers are not unique here: step_request and
 * tab_request share one, step_response and tab_response share one, and source_throttle and
 * throttle share one.
 */
@delegate:ResourceContentHash(hash = 188496409)
internal val Res.string.profile_slow_4g: StringResource by lazy {
      // The id is always "string:" followed by the name passed second, and the set passed third
      // holds exactly one ResourceItem, so there is a single candidate in every environment.
      // Kotlin's lazy defaults to synchronized mode, so concurrent first reads still build only
      // one instance.
      StringResource("string:profile_slow_4g", "profile_slow_4g", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4019, 35)
      ))
}

@delegate:ResourceContentHash(hash = -2029265968)
internal val Res.string.profile_slow_wifi: StringResource by lazy {
      StringResource("string:profile_slow_wifi", "profile_slow_wifi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4055, 37)
      ))
}

/**
 * This entry spans 4093 through 4147 (offset 4093 plus 55 bytes). That is one of the three longest
 * ranges at 55 bytes, after the hint near the end of the file.
 */
@delegate:ResourceContentHash(hash = 849494260)
internal val Res.string.profile_speed_delay: StringResource by lazy {
      StringResource("string:profile_speed_delay", "profile_speed_delay", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4093, 55)
      ))
}

@delegate:ResourceContentHash(hash = -2081015927)
internal val Res.string.regex_tester: StringResource by lazy {
      StringResource("string:regex_tester", "regex_tester", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4149, 36)
      ))
}

@delegate:ResourceContentHash(hash = -1659116615)
internal val Res.string.remove: StringResource by lazy {
      StringResource("string:remove", "remove", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4186, 22)
      ))
}

@delegate:ResourceContentHash(hash = -1123821657)
internal val Res.string.request_headers: StringResource by lazy {
      StringResource("string:request_headers", "request_headers", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4209, 43)
      ))
}

@delegate:ResourceContentHash(hash = 95118615)
internal val Res.string.response_body: StringResource by lazy {
      StringResource("string:response_body", "response_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4253, 41)
      ))
}

/**
 * The range is 4295 through 4343. response_code_label starts at 4345, again one byte past the end
 * of this range.
 */
@delegate:ResourceContentHash(hash = -399146990)
internal val Res.string.response_code_display: StringResource by lazy {
      StringResource("string:response_code_display", "response_code_display", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4295, 49)
      ))
}

@delegate:ResourceContentHash(hash = -728318713)
internal val Res.string.response_code_label: StringResource by lazy {
      StringResource("string:response_code_label", "response_code_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4345, 47)
      ))
}

@delegate:ResourceContentHash(hash = 1411676647)
internal val Res.string.response_headers: StringResource by lazy {
      StringResource("string:response_headers", "response_headers", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4393, 48)
      ))
}

@delegate:ResourceContentHash(hash = 2081102489)
internal val Res.string.rule_conflict: StringResource by lazy {
      StringResource("string:rule_conflict", "rule_conflict", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4442, 41)
      ))
}

@delegate:ResourceContentHash(hash = -1187927746)
internal val Res.string.rule_details: StringResource by lazy {
      StringResource("string:rule_details", "rule_details", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4484, 36)
      ))
}

@delegate:ResourceContentHash(hash = -2058834470)
internal val Res.string.save_rule: StringResource by lazy {
      StringResource("string:save_rule", "save_rule", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4521, 29)
      ))
}

/**
 * Offsets do not follow declaration order. search is declared before search_placeholder, but its
 * bytes start at 4590, just after search_placeholder ends at 4551 + 38 - 1 = 4588.
 */
@delegate:ResourceContentHash(hash = 1801743962)
internal val Res.string.search: StringResource by lazy {
      StringResource("string:search", "search", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4590, 22)
      ))
}

/**
 * Starts at 4551, right after save_rule, which ends at 4521 + 29 - 1 = 4549. The shorter search
 * entry therefore comes after this one in the file.
 */
@delegate:ResourceContentHash(hash = 747306463)
internal val Res.string.search_placeholder: StringResource by lazy {
      StringResource("string:search_placeholder", "search_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4551, 38)
      ))
}

@delegate:ResourceContentHash(hash = -878863174)
internal val Res.string.section_body: StringResource by lazy {
      StringResource("string:section_body", "section_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4613, 28)
      ))
}

@delegate:ResourceContentHash(hash = -518248438)
internal val Res.string.section_headers: StringResource by lazy {
      StringResource("string:section_headers", "section_headers", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4642, 35)
      ))
}

@delegate:ResourceContentHash(hash = 2647043)
internal val Res.string.section_url: StringResource by lazy {
      StringResource("string:section_url", "section_url", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4678, 23)
      ))
}

@delegate:ResourceContentHash(hash = 178803387)
internal val Res.string.select_profile: StringResource by lazy {
      StringResource("string:select_profile", "select_profile", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4702, 46)
      ))
}

/**
 * The same ordering as search appears here. share sits at 4833, after share_as_curl (4749 through
 * 4789) and share_as_text (4791 through 4831).
 */
@delegate:ResourceContentHash(hash = -1977898449)
internal val Res.string.share: StringResource by lazy {
      StringResource("string:share", "share", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4833, 21)
      ))
}

@delegate:ResourceContentHash(hash = -112390924)
internal val Res.string.share_as_curl: StringResource by lazy {
      StringResource("string:share_as_curl", "share_as_curl", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4749, 41)
      ))
}

@delegate:ResourceContentHash(hash = -99254416)
internal val Res.string.share_as_text: StringResource by lazy {
      StringResource("string:share_as_text", "share_as_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4791, 41)
      ))
}

@delegate:ResourceContentHash(hash = 2003349866)
internal val Res.string.source_mock: StringResource by lazy {
      StringResource("string:source_mock", "source_mock", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4855, 27)
      ))
}

@delegate:ResourceContentHash(hash = 270136670)
internal val Res.string.source_throttle: StringResource by lazy {
      StringResource("string:source_throttle", "source_throttle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4883, 35)
      ))
}

@delegate:ResourceContentHash(hash = -1659436730)
internal val Res.string.speed_3g: StringResource by lazy {
      StringResource("string:speed_3g", "speed_3g", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4919, 28)
      ))
}

@delegate:ResourceContentHash(hash = -632869115)
internal val Res.string.speed_edge: StringResource by lazy {
      StringResource("string:speed_edge", "speed_edge", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4948, 30)
      ))
}

@delegate:ResourceContentHash(hash = -693882962)
internal val Res.string.speed_gprs: StringResource by lazy {
      StringResource("string:speed_gprs", "speed_gprs", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4979, 30)
      ))
}

@delegate:ResourceContentHash(hash = -2028881381)
internal val Res.string.speed_lte: StringResource by lazy {
      StringResource("string:speed_lte", "speed_lte", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5010, 29)
      ))
}

@delegate:ResourceContentHash(hash = 2089990141)
internal val Res.string.speed_slow_3g: StringResource by lazy {
      StringResource("string:speed_slow_3g", "speed_slow_3g", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5040, 33)
      ))
}

@delegate:ResourceContentHash(hash = 277368506)
internal val Res.string.speed_slow_4g: StringResource by lazy {
      StringResource("string:speed_slow_4g", "speed_slow_4g", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5074, 33)
      ))
}

/**
 * Covers 5108 through 5142. status_closed then starts at 5144, so the speed group and the status
 * group are adjacent in the file.
 */
@delegate:ResourceContentHash(hash = -873382710)
internal val Res.string.speed_slow_wifi: StringResource by lazy {
      StringResource("string:speed_slow_wifi", "speed_slow_wifi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5108, 35)
      ))
}

@delegate:ResourceContentHash(hash = 111733891)
internal val Res.string.status_closed: StringResource by lazy {
      StringResource("string:status_closed", "status_closed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5144, 29)
      ))
}

@delegate:ResourceContentHash(hash = -1647629452)
internal val Res.string.status_closing: StringResource by lazy {
      StringResource("string:status_closing", "status_closing", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5174, 34)
      ))
}

@delegate:ResourceContentHash(hash = 56621541)
internal val Res.string.status_connecting: StringResource by lazy {
      StringResource("string:status_connecting", "status_connecting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5209, 41)
      ))
}

@delegate:ResourceContentHash(hash = 1240645567)
internal val Res.string.status_failed: StringResource by lazy {
      StringResource("string:status_failed", "status_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5251, 29)
      ))
}

@delegate:ResourceContentHash(hash = 2049085521)
internal val Res.string.status_in_progress: StringResource by lazy {
      StringResource("string:status_in_progress", "status_in_progress", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5281, 42)
      ))
}

@delegate:ResourceContentHash(hash = 377512238)
internal val Res.string.status_open: StringResource by lazy {
      StringResource("string:status_open", "status_open", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5324, 27)
      ))
}

/**
 * step_request reads 5352 through 5383. Its hash value is the same one carried by tab_request
 * further down.
 */
@delegate:ResourceContentHash(hash = -1409932946)
internal val Res.string.step_request: StringResource by lazy {
      StringResource("string:step_request", "step_request", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5352, 32)
      ))
}

@delegate:ResourceContentHash(hash = -327781069)
internal val Res.string.step_response: StringResource by lazy {
      StringResource("string:step_response", "step_response", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5385, 33)
      ))
}

/**
 * switch_to_bulk_edit and switch_to_key_value are both 55 bytes long. They occupy 5419 through
 * 5473 and 5475 through 5529, back to back.
 */
@delegate:ResourceContentHash(hash = 1398904807)
internal val Res.string.switch_to_bulk_edit: StringResource by lazy {
      StringResource("string:switch_to_bulk_edit", "switch_to_bulk_edit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5419, 55)
      ))
}

@delegate:ResourceContentHash(hash = 913359612)
internal val Res.string.switch_to_key_value: StringResource by lazy {
      StringResource("string:switch_to_key_value", "switch_to_key_value", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5475, 55)
      ))
}

@delegate:ResourceContentHash(hash = -1246195710)
internal val Res.string.tab_http: StringResource by lazy {
      StringResource("string:tab_http", "tab_http", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5531, 24)
      ))
}

@delegate:ResourceContentHash(hash = 691946524)
internal val Res.string.tab_logs: StringResource by lazy {
      StringResource("string:tab_logs", "tab_logs", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5556, 24)
      ))
}

@delegate:ResourceContentHash(hash = 628423018)
internal val Res.string.tab_overview: StringResource by lazy {
      StringResource("string:tab_overview", "tab_overview", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5581, 32)
      ))
}

/**
 * The hash matches step_request, but this entry reads a different range, 5614 through 5644,
 * against 5352 through 5383. The hash alone therefore does not single out a byte range.
 * tab_response and step_response repeat this pattern with 5646 and 5385.
 */
@delegate:ResourceContentHash(hash = -1409932946)
internal val Res.string.tab_request: StringResource by lazy {
      StringResource("string:tab_request", "tab_request", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5614, 31)
      ))
}

@delegate:ResourceContentHash(hash = -327781069)
internal val Res.string.tab_response: StringResource by lazy {
      StringResource("string:tab_response", "tab_response", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5646, 32)
      ))
}

@delegate:ResourceContentHash(hash = -772739676)
internal val Res.string.tab_rules: StringResource by lazy {
      StringResource("string:tab_rules", "tab_rules", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5679, 25)
      ))
}

@delegate:ResourceContentHash(hash = -988263096)
internal val Res.string.tab_websocket: StringResource by lazy {
      StringResource("string:tab_websocket", "tab_websocket", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5705, 33)
      ))
}

@delegate:ResourceContentHash(hash = 2065195880)
internal val Res.string.test_body: StringResource by lazy {
      StringResource("string:test_body", "test_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5739, 29)
      ))
}

@delegate:ResourceContentHash(hash = -765103400)
internal val Res.string.test_header_value: StringResource by lazy {
      StringResource("string:test_header_value", "test_header_value", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5769, 49)
      ))
}

@delegate:ResourceContentHash(hash = 6677620)
internal val Res.string.test_input: StringResource by lazy {
      StringResource("string:test_input", "test_input", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5819, 34)
      ))
}

@delegate:ResourceContentHash(hash = 1988243468)
internal val Res.string.test_regex: StringResource by lazy {
      StringResource("string:test_regex", "test_regex", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5854, 34)
      ))
}

@delegate:ResourceContentHash(hash = 2082411428)
internal val Res.string.test_url: StringResource by lazy {
      StringResource("string:test_url", "test_url", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5889, 28)
      ))
}

/**
 * throttle is declared after test_url, but its offset 6117 lies just past throttled_by_rule, which
 * ends at 6067 + 49 - 1 = 6115. It also shares its hash with source_throttle, whose range is 4883
 * through 4917.
 */
@delegate:ResourceContentHash(hash = 270136670)
internal val Res.string.throttle: StringResource by lazy {
      StringResource("string:throttle", "throttle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6117, 28)
      ))
}

@delegate:ResourceContentHash(hash = -1259741973)
internal val Res.string.throttle_delay: StringResource by lazy {
      StringResource("string:throttle_delay", "throttle_delay", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5918, 42)
      ))
}

/**
 * At 105 bytes this is the longest range in the file, spanning 5961 through 6065.
 * throttled_by_rule begins at 6067 directly after it.
 */
@delegate:ResourceContentHash(hash = 547834619)
internal val Res.string.throttle_latency_hint: StringResource by lazy {
      StringResource("string:throttle_latency_hint", "throttle_latency_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5961, 105)
      ))
}

@delegate:ResourceContentHash(hash = 921725927)
internal val Res.string.throttled_by_rule: StringResource by lazy {
      StringResource("string:throttled_by_rule", "throttled_by_rule", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6067, 49)
      ))
}

@delegate:ResourceContentHash(hash = -544036050)
internal val Res.string.url_label_format: StringResource by lazy {
      StringResource("string:url_label_format", "url_label_format", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6146, 36)
      ))
}

@delegate:ResourceContentHash(hash = -1657201438)
internal val Res.string.view_rule_arrow: StringResource by lazy {
      StringResource("string:view_rule_arrow", "view_rule_arrow", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6183, 43)
      ))
}

@delegate:ResourceContentHash(hash = -2050852620)
internal val Res.string.view_rule_swipe: StringResource by lazy {
      StringResource("string:view_rule_swipe", "view_rule_swipe", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6227, 35)
      ))
}

/**
 * wiretap starts at 6307, after wiretap_console covers 6263 through 6305. This is the same
 * short-name-last ordering seen with search and share.
 */
@delegate:ResourceContentHash(hash = 332380315)
internal val Res.string.wiretap: StringResource by lazy {
      StringResource("string:wiretap", "wiretap", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6307, 27)
      ))
}

@delegate:ResourceContentHash(hash = 1100920120)
internal val Res.string.wiretap_console: StringResource by lazy {
      StringResource("string:wiretap_console", "wiretap_console", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6263, 43)
      ))
}

@delegate:ResourceContentHash(hash = 2611563)
internal val Res.string.ws_prefix: StringResource by lazy {
      StringResource("string:ws_prefix", "ws_prefix", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6335, 21)
      ))
}

/**
 * This range ends at 6384, the highest end of any entry here. The lowest start is 4019 for
 * profile_slow_4g, so no entry in this file reads bytes before 4019.
 */
@delegate:ResourceContentHash(hash = 361159481)
internal val Res.string.ws_title: StringResource by lazy {
      StringResource("string:ws_title", "ws_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6357, 28)
      ))
}

/**
 * The annotation is an opt-in marker from the Compose resources library, so code calling this
 * function must opt in. The function returns nothing and instead writes into the map it is given.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each put reads the property, so one call to this function forces all 64 lazy initializers
  // above to run. The keys are the bare names, not the "string:" ids. MutableMap.put replaces any
  // value already stored under the same key and returns the old one, which is discarded here.
  map.put("profile_slow_4g", Res.string.profile_slow_4g)
  map.put("profile_slow_wifi", Res.string.profile_slow_wifi)
  map.put("profile_speed_delay", Res.string.profile_speed_delay)
  map.put("regex_tester", Res.string.regex_tester)
  map.put("remove", Res.string.remove)
  map.put("request_headers", Res.string.request_headers)
  map.put("response_body", Res.string.response_body)
  map.put("response_code_display", Res.string.response_code_display)
  map.put("response_code_label", Res.string.response_code_label)
  map.put("response_headers", Res.string.response_headers)
  map.put("rule_conflict", Res.string.rule_conflict)
  map.put("rule_details", Res.string.rule_details)
  map.put("save_rule", Res.string.save_rule)
  // Keys are inserted in declaration order, not offset order. For example, search goes in before
  // search_placeholder even though its bytes come later in the file.
  map.put("search", Res.string.search)
  map.put("search_placeholder", Res.string.search_placeholder)
  map.put("section_body", Res.string.section_body)
  map.put("section_headers", Res.string.section_headers)
  map.put("section_url", Res.string.section_url)
  map.put("select_profile", Res.string.select_profile)
  map.put("share", Res.string.share)
  map.put("share_as_curl", Res.string.share_as_curl)
  map.put("share_as_text", Res.string.share_as_text)
  map.put("source_mock", Res.string.source_mock)
  map.put("source_throttle", Res.string.source_throttle)
  map.put("speed_3g", Res.string.speed_3g)
  map.put("speed_edge", Res.string.speed_edge)
  map.put("speed_gprs", Res.string.speed_gprs)
  map.put("speed_lte", Res.string.speed_lte)
  map.put("speed_slow_3g", Res.string.speed_slow_3g)
  map.put("speed_slow_4g", Res.string.speed_slow_4g)
  map.put("speed_slow_wifi", Res.string.speed_slow_wifi)
  map.put("status_closed", Res.string.status_closed)
  map.put("status_closing", Res.string.status_closing)
  map.put("status_connecting", Res.string.status_connecting)
  map.put("status_failed", Res.string.status_failed)
  map.put("status_in_progress", Res.string.status_in_progress)
  map.put("status_open", Res.string.status_open)
  map.put("step_request", Res.string.step_request)
  map.put("step_response", Res.string.step_response)
  map.put("switch_to_bulk_edit", Res.string.switch_to_bulk_edit)
  map.put("switch_to_key_value", Res.string.switch_to_key_value)
  map.put("tab_http", Res.string.tab_http)
  map.put("tab_logs", Res.string.tab_logs)
  map.put("tab_overview", Res.string.tab_overview)
  map.put("tab_request", Res.string.tab_request)
  map.put("tab_response", Res.string.tab_response)
  map.put("tab_rules", Res.string.tab_rules)
  map.put("tab_websocket", Res.string.tab_websocket)
  map.put("test_body", Res.string.test_body)
  map.put("test_header_value", Res.string.test_header_value)
  map.put("test_input", Res.string.test_input)
  map.put("test_regex", Res.string.test_regex)
  map.put("test_url", Res.string.test_url)
  // All 64 names here are distinct, so no put in this function overwrites another from this
  // function. The shared hash values play no part in the keys.
  map.put("throttle", Res.string.throttle)
  map.put("throttle_delay", Res.string.throttle_delay)
  map.put("throttle_latency_hint", Res.string.throttle_latency_hint)
  map.put("throttled_by_rule", Res.string.throttled_by_rule)
  map.put("url_label_format", Res.string.url_label_format)
  map.put("view_rule_arrow", Res.string.view_rule_arrow)
  map.put("view_rule_swipe", Res.string.view_rule_swipe)
  map.put("wiretap", Res.string.wiretap)
  map.put("wiretap_console", Res.string.wiretap_console)
  map.put("ws_prefix", Res.string.ws_prefix)
  // This list must stay in step with the properties above. A property left out here can still be
  // read directly as Res.string.name but will be missing from the map.
  map.put("ws_title", Res.string.ws_title)
}
