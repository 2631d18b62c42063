/*
 * Checks the query methods behind the beneficiary and contract screens against the rows the
 * example files produce, comparing whole result Vectors of strings.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import logic.Contrato;
import logic.Dependente;
import logic.Execucaoservico;
import logic.Servicocontrato;

/** Consulta > Beneficiários e Consulta > Classificação de contratos, sobre os exemplos carregados. */
public class ConsultasTest
{
	/**
	 * Loads the examples once for the class; loading again after other tests leaves the counts
	 * unchanged.
	 */
	@BeforeClass
	public static void carregar()
	{
		CargaXMLTest.carregarExemplos();
	}

	/**
	 * Vector equality with a List compares elements in order, so expected rows can be written as
	 * plain strings.
	 */
	static Vector linha(String... valores)
	{
		return new Vector(Arrays.asList(valores));
	}

	@Test
	public void consultaDeBeneficiarios()
	{
		assertEquals(Arrays.asList(linha("Inês Araújo", "1980-09-02", "Esposa"), linha("Maria Araújo", "2010-05-20", "Filha")),
				Dependente.getDependentes("11122233344"));
		assertTrue(Dependente.getDependentes("22233344455").isEmpty());

		assertEquals(Arrays.asList(linha("1001", "2027-12-31", "150.00", "Sim"), linha("1002", "2028-01-31", "90.00", "Sim")),
				Contrato.getContratos("11122233344"));
		assertEquals(Arrays.asList(linha("2001", "2025-06-30", "200.00", "Não")), Contrato.getContratos("22233344455"));
		assertTrue(Contrato.getContratos("33344455566").isEmpty());

		// The order follows ORDER BY s.descricao in getServicoscontrato.
		assertEquals(Arrays.asList(linha("Consulta clínica", "Consulta", "80.00"), linha("Exame de sangue", "Exame", "45.00"),
				linha("Raio X", "Exame", "120.00")), Servicocontrato.getServicoscontrato("11122233344", "1001"));
		// A contract with no services gives an empty Vector, not null.
		assertTrue(Servicocontrato.getServicoscontrato("11122233344", "1002").isEmpty());

		// Only the first two of the five rows are checked in full.
		Vector execucoes = Execucaoservico.getExecucoesservico("11122233344", "1001");
		assertEquals(5, execucoes.size());
		assertEquals(linha("2026-03-10", "Consulta clínica", "-", "Centro Médico São Lucas", "Sérgio Magalhães"), execucoes.get(0));
		assertEquals(linha("2026-03-20", "Raio X", "Maria Araújo", "Centro Médico São Lucas", "Sérgio Magalhães"), execucoes.get(1));
		// Contract 1002 has no executions either.
		assertTrue(Execucaoservico.getExecucoesservico("11122233344", "1002").isEmpty());
	}

	@Test
	public void classificacaoDeContratos()
	{
		// The arguments true and false select two lists; contract 2001 must appear only in the
		// first, and 1001 only in the second.
		Vector naoDeficitarios = Contrato.getClassificacao(true);
		Vector deficitarios = Contrato.getClassificacao(false);
		// The last value, 485.00, is the sum of the three monthly totals checked below: 200 + 165
		// + 120.
		Vector contrato1001 = linha("11122233344", "1001", "2027-12-31", "João Araújo", "150.00", "485.00");
		Vector contrato2001 = linha("22233344455", "2001", "2025-06-30", "Conceição Simões", "200.00", "280.00");
		assertTrue(naoDeficitarios.contains(contrato2001));
		assertFalse(naoDeficitarios.contains(contrato1001));
		assertTrue(deficitarios.contains(contrato1001));
		assertFalse(deficitarios.contains(contrato2001));

		assertEquals(Arrays.asList(linha("2026", "3", "200.00"), linha("2026", "4", "165.00"), linha("2026", "5", "120.00")),
				Contrato.getClassificacaoMensal("11122233344", "1001"));
		// April's 165.00 comes from these two executions, 45.00 + 120.00.
		assertEquals(Arrays.asList(linha("2026-04-05", "Exame de sangue", "45.00", "Clínica Coração de Jesus"),
				linha("2026-04-18", "Raio X", "120.00", "Centro Médico São Lucas")),
				Execucaoservico.getExecucoesservicoMensal("11122233344", "1001", "2026", "4"));
	}
}
