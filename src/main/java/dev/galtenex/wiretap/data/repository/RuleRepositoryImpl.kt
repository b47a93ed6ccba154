package dev.galtenex.wiretap.data.repository

import dev.galtenex.wiretap.data.db.room.dao.RulesDao
import dev.galtenex.wiretap.data.db.room.entity.RuleEntity
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.model.mock
import dev.galtenex.wiretap.domain.model.throttle
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.helper.util.toHeaderMap
import dev.galtenex.wiretap.helper.util.toHeaderText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

internal class RuleRepositoryImpl(
    private val dao: RulesDao,
) : RuleRepository {

    override fun flowAll(): Flow<List<WiretapRule>> = dao.getAll().map { rows -> rows.map { it.toDomain() } }

    override suspend fun getEnabled(): List<WiretapRule> = dao.getEnabled().map { it.toDomain() }

    override suspend fun getById(id: Long): WiretapRule? = dao.getById(id)?.toDomain()

    /**
     * Inserts a copy with id 0 and returns the DAO's result as the new id. createdAt is kept when
     * it is positive and otherwise set to the current time; a rule with createdAt 0 gets now.
     */
    override suspend fun addRule(rule: WiretapRule): Long =
        dao.insert(rule.copy(id = 0, createdAt = rule.createdAt.takeIf { it > 0 } ?: System.currentTimeMillis()).toEntity())

    /**
     * Reads the stored row first so two of its fields can be kept. When no row has this id, the
     * rule's own createdAt and enabled are written as given.
     */
    override suspend fun updateRule(rule: WiretapRule) {
        // The creation time stays the stored one, so an edit does not move the rule in the list; so
        // does the enabled flag, which only the list's switch sets, even while the editor is open.
        val stored = dao.getById(rule.id)
        dao.update(rule.copy(createdAt = stored?.createdAt ?: rule.createdAt, enabled = stored?.enabled ?: rule.enabled).toEntity())
    }

    override suspend fun deleteRule(id: Long) = dao.deleteById(id)

    override suspend fun setEnabled(id: Long, enabled: Boolean) = dao.setEnabled(id, enabled)
}

private fun WiretapRule.toEntity(): RuleEntity {
    // For MockAndThrottle both parts are non-null, so all mock and throttle columns are filled. A
    // plain Mock leaves the throttle columns null, and a plain Throttle leaves the mock columns
    // null.
    val mock = action.mock
    val delay = action.throttle
    return RuleEntity(
        id = id,
        method = method,
        urlMatcherType = urlMatcher?.type?.name,
        urlPattern = urlMatcher?.pattern,
        headerMatchers = headerMatchers.takeIf { it.isNotEmpty() }?.let { Json.encodeToString(it) },
        bodyMatcherType = bodyMatcher?.type?.name,
        bodyPattern = bodyMatcher?.pattern,
        action = action::class.simpleName!!,
        mockResponseCode = mock?.responseCode?.toLong(),
        mockResponseBody = mock?.responseBody,
        mockResponseHeaders = mock?.responseHeaders?.takeIf { it.isNotEmpty() }?.toHeaderText(),
        throttleDelayMs = delay?.delayMs,
        throttleDelayMaxMs = delay?.delayMaxMs,
        enabled = enabled,
        createdAt = createdAt,
    )
}

/**
 * A null type means no matcher. valueOf throws if the stored type is not a MatchType name, and a
 * null pattern reads as empty.
 */
private fun textMatcher(type: String?, pattern: String?): TextMatcher? =
    if (type == null) null else TextMatcher(MatchType.valueOf(type), pattern.orEmpty())

/**
 * Null columns fall back to status 200, no headers and a 0 ms delay; a Throttle row with a null
 * delay reads back as Throttle(0, throttleDelayMaxMs).
 */
private fun RuleEntity.toDomain(): WiretapRule {
    val code = mockResponseCode?.toInt() ?: 200
    val headers = mockResponseHeaders?.toHeaderMap().orEmpty()
    val delay = throttleDelayMs ?: 0
    // Any action name other than "Throttle" and "MockAndThrottle", including "Mock", rebuilds a
    // Mock.
    return WiretapRule(
        id = id,
        method = method,
        urlMatcher = textMatcher(urlMatcherType, urlPattern),
        headerMatchers = headerMatchers?.let { Json.decodeFromString<List<HeaderMatcher>>(it) }.orEmpty(),
        bodyMatcher = textMatcher(bodyMatcherType, bodyPattern),
        action = when (action) {
            "Throttle" -> RuleAction.Throttle(delay, throttleDelayMaxMs)
            "MockAndThrottle" -> RuleAction.MockAndThrottle(code, headers, mockResponseBody, delay, throttleDelayMaxMs)
            else -> RuleAction.Mock(code, headers, mockResponseBody)
        },
        enabled = enabled,
        createdAt = createdAt,
    )
}
