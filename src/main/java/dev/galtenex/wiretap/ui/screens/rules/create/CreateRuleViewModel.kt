package dev.galtenex.wiretap.ui.screens.rules.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.helper.util.toHeaderMap
import dev.galtenex.wiretap.helper.util.toHeaderText
import dev.galtenex.wiretap.domain.model.HeaderMatchType
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.model.mock
import dev.galtenex.wiretap.domain.model.throttle
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCase
import dev.galtenex.wiretap.ui.model.HeaderEntry
import dev.galtenex.wiretap.ui.model.HeaderEntryMode
import dev.galtenex.wiretap.ui.model.hasValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * What the criteria sheet chose from a captured log: the log, and which of its URL, headers and
 * body become exact matchers. A [logId] of 0 means no prefill.
 */
@Serializable
data class PrefillConfig(
    val logId: Long = 0L,
    val includeUrl: Boolean = false,
    val headerKeys: List<String> = emptyList(),
    val includeBody: Boolean = false,
)

/** The request step: which requests the rule matches. A null mode leaves that matcher off. */
data class RequestStepState(
    val method: String = WiretapRule.ANY_METHOD,
    val urlMode: MatchType? = null,
    val urlPattern: String = "",
    val headerEntries: List<HeaderEntry> = emptyList(),
    val bodyMode: MatchType? = null,
    val bodyPattern: String = "",
)

/**
 * The response step: the chosen kind of [action] and the fields the user is typing. Only the kind
 * of [action] counts; its values come from the typed fields when the rule is built. The mock fields
 * serve [RuleAction.Mock] and [RuleAction.MockAndThrottle] ([mockHeaders] is one `Name: value` per
 * line), the delay fields [RuleAction.Throttle] and [RuleAction.MockAndThrottle]: [delayFixedMs]
 * unless [delayIsRange], else [delayMinMs] to [delayMaxMs]. Delay fields hold digits only, and an
 * empty one counts as 0.
 */
data class ResponseStepState(
    val action: RuleAction = RuleAction.Mock(200),
    val mockResponseCode: String = "200",
    val mockHeaders: String = "",
    val mockBody: String = "",
    val delayIsRange: Boolean = false,
    val delayFixedMs: String = "",
    val delayMinMs: String = "",
    val delayMaxMs: String = "",
)

/** The editor's two steps, in order. */
enum class CreateRuleStep { Request, Response }

/**
 * The rule editor. It opens on the rule [existingRuleId] when above 0 (filling both steps from it),
 * else on a new rule, filled from the captured log of [prefillConfig] when one is given. Saving
 * adds the rule, or replaces the edited one, unless another rule has the same matchers: then
 * [conflicts] lists them and nothing is stored.
 */
class CreateRuleViewModel(
    val existingRuleId: Long,
    val prefillConfig: PrefillConfig,
    val httpLogManager: HttpLogManager,
    private val findConflictingRulesUseCase: FindConflictingRulesUseCase,
    val ruleRepository: RuleRepository,
) : ViewModel() {

    val isEditing: Boolean = existingRuleId > 0L

    private val _step = MutableStateFlow(CreateRuleStep.Request)
    val step: StateFlow<CreateRuleStep> = _step.asStateFlow()

    private val _request = MutableStateFlow(RequestStepState())
    val request: StateFlow<RequestStepState> = _request.asStateFlow()

    private val _response = MutableStateFlow(ResponseStepState())
    val response: StateFlow<ResponseStepState> = _response.asStateFlow()

    /** Whether the request step may go on to the response step. */
    val isRequestValid: StateFlow<Boolean> = RequestValidityFlow(_request)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Whether the response step may be saved. */
    val isResponseValid: StateFlow<Boolean> = ResponseValidityFlow(_response)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _conflicts = MutableStateFlow<List<WiretapRule>>(emptyList())

    /** The stored rules the last save clashed with; empty when no conflict is shown. */
    val conflicts: StateFlow<List<WiretapRule>> = _conflicts.asStateFlow()

    /** The rule being edited, kept so a save keeps its enabled flag. */
    private var existingRule: WiretapRule? = null

    init {
        viewModelScope.launch {
            val rule = fetchExistingRule()
            if (rule != null) {
                existingRule = rule
                fillFrom(rule)
            } else {
                fetchPrefillLog()?.let(::prefillFrom)
            }
        }
    }

    suspend fun findConflictingRules(rule: WiretapRule): List<WiretapRule> = findConflictingRulesUseCase(rule)

    fun setMethod(method: String) = _request.updateRequest { copy(method = method) }

    fun setUrlMode(mode: MatchType?) = _request.updateRequest { copy(urlMode = mode) }

    fun setUrlPattern(pattern: String) = _request.updateRequest { copy(urlPattern = pattern) }

    fun addHeader() = _request.updateRequest { copy(headerEntries = headerEntries + HeaderEntry()) }

    fun updateHeader(index: Int, entry: HeaderEntry) =
        _request.updateRequest { copy(headerEntries = headerEntries.toMutableList().also { it[index] = entry }) }

    fun removeHeader(index: Int) =
        _request.updateRequest { copy(headerEntries = headerEntries.filterIndexed { i, _ -> i != index }) }

    fun setBodyMode(mode: MatchType?) = _request.updateRequest { copy(bodyMode = mode) }

    fun setBodyPattern(pattern: String) = _request.updateRequest { copy(bodyPattern = pattern) }

    /** Selects the kind of action by an instance of it; its values are not used. */
    fun setAction(action: RuleAction) = _response.updateResponse { copy(action = action) }

    fun setMockResponseCode(code: String) = _response.updateResponse { copy(mockResponseCode = code) }

    fun setMockHeaders(headers: String) = _response.updateResponse { copy(mockHeaders = headers) }

    fun setMockBody(body: String) = _response.updateResponse { copy(mockBody = body) }

    fun setDelayIsRange(isRange: Boolean) = _response.updateResponse { copy(delayIsRange = isRange) }

    fun setDelayFixedMs(ms: String) = _response.updateResponse { copy(delayFixedMs = ms.filter(Char::isDigit)) }

    fun setDelayMinMs(ms: String) = _response.updateResponse { copy(delayMinMs = ms.filter(Char::isDigit)) }

    fun setDelayMaxMs(ms: String) = _response.updateResponse { copy(delayMaxMs = ms.filter(Char::isDigit)) }

    /** Goes on to the response step, only while the request step is valid. */
    fun goToResponseStep() {
        if (isRequestValid.value) _step.value = CreateRuleStep.Response
    }

    fun goToRequestStep() {
        _step.value = CreateRuleStep.Request
    }

    /**
     * Saves the rule unless it conflicts with stored ones: with no conflict it is stored and
     * [onSaved] runs; otherwise [conflicts] is set and nothing is stored.
     */
    fun save(onSaved: () -> Unit) {
        if (!isRequestValid.value || !isResponseValid.value) return
        viewModelScope.launch {
            val rule = buildRule()
            val found = findConflicts(rule)
            if (found.isEmpty()) {
                persistRule(rule)
                onSaved()
            } else {
                _conflicts.value = found
            }
        }
    }

    /** Closes the conflict dialog and hands the first conflicting rule, as stored, to [onEdit]. */
    fun editFirstConflict(onEdit: (WiretapRule) -> Unit) {
        val first = _conflicts.value.firstOrNull() ?: return
        _conflicts.value = emptyList()
        viewModelScope.launch { editConflictingRule(ruleRepository, first, onEdit) }
    }

    fun dismissConflicts() {
        _conflicts.value = emptyList()
    }

    /** The rule both steps describe; when editing it keeps the edited rule's id and enabled flag. */
    fun buildRule(): WiretapRule {
        val req = _request.value
        val res = _response.value
        return WiretapRule(
            id = if (isEditing) existingRuleId else 0L,
            method = req.method,
            urlMatcher = req.urlMode?.let { TextMatcher(it, req.urlPattern) },
            headerMatchers = req.headerEntries.map { it.toHeaderMatcher() },
            bodyMatcher = req.bodyMode?.let { TextMatcher(it, req.bodyPattern) },
            action = res.toRuleAction(),
            enabled = existingRule?.enabled ?: true,
            createdAt = existingRule?.createdAt ?: 0L,
        )
    }

    private fun fillFrom(rule: WiretapRule) {
        _request.updateRequest {
            copy(
                method = rule.method,
                urlMode = rule.urlMatcher?.type,
                urlPattern = rule.urlMatcher?.pattern.orEmpty(),
                headerEntries = rule.headerMatchers.map { it.toHeaderEntry() },
                bodyMode = rule.bodyMatcher?.type,
                bodyPattern = rule.bodyMatcher?.pattern.orEmpty(),
            )
        }
        _response.updateResponse { rule.action.toResponseStep() }
    }

    /** Fills the request step with the log's method and, as exact matchers, the parts ticked in the sheet. */
    private fun prefillFrom(log: HttpLog) {
        val headers = prefillConfig.headerKeys.mapNotNull { key ->
            log.requestHeaders[key]?.let { HeaderEntry(key = key, value = it, mode = HeaderEntryMode.ValueExact) }
        }
        val body = log.requestBody?.takeIf { prefillConfig.includeBody }
        _request.updateRequest {
            copy(
                method = log.method.uppercase(),
                urlMode = if (prefillConfig.includeUrl) MatchType.Exact else null,
                urlPattern = if (prefillConfig.includeUrl) log.url else "",
                headerEntries = headers,
                bodyMode = if (body != null) MatchType.Exact else null,
                bodyPattern = body.orEmpty(),
            )
        }
    }
}

/** The HTTP methods the request step offers besides any method. */
internal val ruleMethods = listOf("GET", "POST", "PUT", "PATCH", "DELETE", "HEAD", "OPTIONS")

private fun HeaderEntry.toHeaderMatcher() = HeaderMatcher(
    key = key.trim(),
    type = when (mode) {
        HeaderEntryMode.KeyExists -> HeaderMatchType.KeyExists
        HeaderEntryMode.ValueExact -> HeaderMatchType.ValueExact
        HeaderEntryMode.ValueContains -> HeaderMatchType.ValueContains
        HeaderEntryMode.ValueRegex -> HeaderMatchType.ValueRegex
    },
    value = if (mode.hasValue()) value else "",
)

private fun HeaderMatcher.toHeaderEntry() = HeaderEntry(
    key = key,
    value = value,
    mode = when (type) {
        HeaderMatchType.KeyExists -> HeaderEntryMode.KeyExists
        HeaderMatchType.ValueExact -> HeaderEntryMode.ValueExact
        HeaderMatchType.ValueContains -> HeaderEntryMode.ValueContains
        HeaderMatchType.ValueRegex -> HeaderEntryMode.ValueRegex
    },
)

/** Turns the typed fields into the chosen kind of action; a range's max never falls below its min. */
private fun ResponseStepState.toRuleAction(): RuleAction {
    val code = mockResponseCode.trim().toIntOrNull() ?: 200
    val headers = mockHeaders.toHeaderMap()
    val body = mockBody.ifEmpty { null }
    val delay = (if (delayIsRange) delayMinMs else delayFixedMs).toLongOrNull() ?: 0L
    val delayMax = if (delayIsRange) (delayMaxMs.toLongOrNull() ?: 0L).coerceAtLeast(delay) else null
    return when (action) {
        is RuleAction.Mock -> RuleAction.Mock(code, headers, body)
        is RuleAction.Throttle -> RuleAction.Throttle(delay, delayMax)
        is RuleAction.MockAndThrottle -> RuleAction.MockAndThrottle(code, headers, body, delay, delayMax)
    }
}

private fun RuleAction.toResponseStep(): ResponseStepState {
    val mock = mock
    val delay = throttle
    val isRange = delay?.delayMaxMs != null
    return ResponseStepState(
        action = this,
        mockResponseCode = mock?.responseCode?.toString() ?: ResponseStepState().mockResponseCode,
        mockHeaders = mock?.responseHeaders?.toHeaderText().orEmpty(),
        mockBody = mock?.responseBody.orEmpty(),
        delayIsRange = isRange,
        delayFixedMs = delay?.delayMs?.takeUnless { isRange }?.toString().orEmpty(),
        delayMinMs = delay?.delayMs?.takeIf { isRange }?.toString().orEmpty(),
        delayMaxMs = delay?.delayMaxMs?.toString().orEmpty(),
    )
}
